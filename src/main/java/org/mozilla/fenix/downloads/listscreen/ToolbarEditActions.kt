/*
 * Draws one close icon button for edit mode; a tap only calls onExitButtonClick, so what leaving
 * edit mode does is up to the caller.
 */
package org.mozilla.fenix.downloads.listscreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mozilla.components.compose.base.button.IconButton
import org.mozilla.fenix.R
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIStore
import org.mozilla.fenix.downloads.listscreen.ui.ToolbarConfig

/** The toolbar's actions while downloads are being edited: leaving edit mode. */
@Composable
internal fun ToolbarEditActions(store: DownloadUIStore, config: ToolbarConfig, onExitButtonClick: () -> Unit) {
    // The button carries the spoken description, so a screen reader announces the exit action
    // once.
    IconButton(onClick = onExitButtonClick, contentDescription = stringResource(R.string.download_exit_edit_mode_description)) {
        // The icon's own description is null because the button already describes it, and its tint
        // follows the toolbar's text colour to match the title.
        Icon(Icons.Filled.Close, contentDescription = null, tint = config.textColor)
    }
}
