/*
 * Styles dropdown menus and their entries, labels and dividers to match the Dejavu popup look.
 * DejavuDropdownMenu takes its tint from LocalPopupTheme, and the other pieces are meant to sit in
 * its content. Their insets and colours line up with each other and with the dialog border.
 */
package org.mozilla.fenix.dejavu.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/** A dropdown menu in the Dejavu popup shape, tinted with [LocalPopupTheme]. */
@Composable
fun DejavuDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset.Zero,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The tint is chained after the caller's modifier and drawn over the container colour. A null
    // theme shows only surfaceContainerHigh.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier.popupTint(LocalPopupTheme.current),
        offset = offset,
        shape = DejavuPopup.MenuShape,
        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, DejavuPopup.edgeColor),
        content = content,
    )
}

/** One entry of a [DejavuDropdownMenu]. */
@Composable
fun DejavuMenuItem(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // Padding comes before the clip, so each entry's pressed highlight is inset 6dp from the menu
    // edge and rounded to ItemShape.
    DropdownMenuItem(
        text = { Text(text) },
        onClick = onClick,
        modifier = Modifier.padding(horizontal = 6.dp).clip(DejavuPopup.ItemShape),
        leadingIcon = leadingIcon,
        enabled = enabled,
    )
}

/** A small heading above a group of menu entries. */
@Composable
fun DejavuMenuLabel(text: String) {
    // The 18dp start inset matches the item inset (6dp) plus the menu item's own 12dp text
    // padding. This lines a label up with entries that have no leading icon.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** A thin line between groups of menu entries. */
@Composable
fun DejavuMenuDivider() {
    // The divider has no horizontal padding, so it spans the full menu width in the popup border
    // colour.
    HorizontalDivider(Modifier.padding(vertical = 4.dp), color = DejavuPopup.edgeColor)
}
