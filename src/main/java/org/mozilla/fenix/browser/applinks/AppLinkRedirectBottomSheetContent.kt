/*
 * Lays out the open-in-app sheet's body and keeps only one piece of state, the "always" box, which
 * reaches the host solely through onConfirm when the open button is tapped; cancelling calls
 * onCancel and passes nothing back.
 */
package org.mozilla.fenix.browser.applinks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import org.mozilla.fenix.R

/**
 * The sheet's body: the app's icon, [AppLinkRedirectConfig.title] and message, an "always" box
 * when [AppLinkRedirectConfig.showCheckbox], and the cancel and open buttons.
 */
@Composable
internal fun AppLinkRedirectBottomSheetContent(
    config: AppLinkRedirectConfig,
    onConfirm: (alwaysAllow: Boolean) -> Unit,
    onCancel: () -> Unit,
) {
    // Starts unchecked and lasts only while this content stays composed; remember keeps it across
    // recompositions but does not save it.
    var alwaysAllow by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // With no icon the column starts at the title; the app's name serves as the image's
        // content description.
        config.appIcon?.let { Image(it.toBitmap().asImageBitmap(), config.appName, Modifier.size(48.dp)) }
        Text(config.title, style = MaterialTheme.typography.titleLarge)
        Text(config.message, style = MaterialTheme.typography.bodyMedium)
        // When the box is hidden, alwaysAllow never leaves false, so confirming always passes
        // false.
        if (config.showCheckbox) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = alwaysAllow, onCheckedChange = { alwaysAllow = it })
                Text(stringResource(R.string.dejavu_app_link_always, config.appName))
            }
        }
        // The buttons sit at the row's end, 8dp apart, cancel before open.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.dejavu_cancel)) }
            // alwaysAllow is read at tap time, so the box's latest state is what gets passed.
            Button(onClick = { onConfirm(alwaysAllow) }) { AppLinksConfirmText() }
        }
    }
}
