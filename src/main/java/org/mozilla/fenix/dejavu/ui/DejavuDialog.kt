/*
 * Builds the shared dialog pieces: styled action buttons, a gap between button groups, and a card
 * with icon, title, sections and actions. DejavuDialog puts that card in a platform dialog window.
 * The card is tinted with the theme from LocalPopupTheme, so callers set that local to colour
 * every dialog in one place. Buttons and the gap are meant to sit in the card's actions row, whose
 * spacing they rely on.
 */
package org.mozilla.fenix.dejavu.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** How a [DejavuDialogButton] looks. */
enum class DejavuButtonStyle { Text, Primary, Tonal, Danger, DangerText }

/** A dialog action button labelled [label]. */
@Composable
fun DejavuDialogButton(
    label: String,
    onClick: () -> Unit,
    style: DejavuButtonStyle = DejavuButtonStyle.Text,
    enabled: Boolean = true,
) {
    val scheme = MaterialTheme.colorScheme
    // Every style branch below shares this one label slot. The when covers all five enum values,
    // so a new style must add a branch here.
    val text: @Composable RowScope.() -> Unit = { Text(label) }
    when (style) {
        DejavuButtonStyle.Text -> TextButton(onClick, enabled = enabled, content = text)
        // DangerText tints only the label with the error colour. Danger fills the whole button
        // with it and draws the label in onError for contrast.
        DejavuButtonStyle.DangerText -> TextButton(
            onClick,
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(contentColor = scheme.error),
            content = text,
        )
        DejavuButtonStyle.Primary -> Button(onClick, enabled = enabled, content = text)
        DejavuButtonStyle.Tonal -> FilledTonalButton(onClick, enabled = enabled, content = text)
        DejavuButtonStyle.Danger -> Button(
            onClick,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = scheme.error, contentColor = scheme.onError),
            content = text,
        )
    }
}

/** Space that sets a group of dialog buttons apart from the next. */
@Composable
fun DejavuButtonGap() {
    // The actions row already puts 8dp between children. A gap therefore separates groups by 8 +
    // 16 + 8 = 32dp.
    Spacer(Modifier.width(16.dp))
}

/**
 * The Dejavu dialog shell: an optional icon, the [title], the [sections] and a row of [actions]
 * at the end, on a surface tinted with [LocalPopupTheme].
 */
@Composable
fun DejavuDialogCard(
    title: String,
    sections: @Composable ColumnScope.() -> Unit,
    actions: @Composable () -> Unit,
    iconRes: Int? = null,
) {
    // The card width is capped at 560dp but has no minimum. The border colour matches the menus so
    // all popups share an edge.
    Surface(
        modifier = Modifier.widthIn(max = 560.dp),
        shape = DejavuPopup.DialogShape,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, DejavuPopup.edgeColor),
    ) {
        // The tint is applied before the padding, so it covers the whole card including its 24dp
        // margin. A null theme leaves the surface colour plain.
        Column(Modifier.popupTint(LocalPopupTheme.current).padding(24.dp)) {
            if (iconRes != null) {
                // The icon is decorative (no content description), centred and tinted with the
                // secondary colour.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 16.dp),
                    tint = MaterialTheme.colorScheme.secondary,
                )
            }
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.headlineSmall,
            )
            // A weight with fill = false lets tall sections shrink so the title and actions stay
            // visible. Short sections take only their own height.
            Column(Modifier.weight(1f, fill = false), content = sections)
            // Actions are packed to the end with 8dp between them, so the first one passed ends up
            // leftmost.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) { actions() }
        }
    }
}

/** A dialog in the [DejavuDialogCard] shell, closed by [onDismissRequest]. */
@Composable
fun DejavuDialog(
    title: String,
    onDismissRequest: () -> Unit,
    buttons: @Composable () -> Unit,
    icon: Int? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        // The dialog's content, buttons and icon map onto the card's sections, actions and
        // iconRes.
        DejavuDialogCard(title = title, sections = content, actions = buttons, iconRes = icon)
    }
}
