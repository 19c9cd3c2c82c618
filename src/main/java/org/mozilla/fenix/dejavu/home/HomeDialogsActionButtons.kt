/*
 * Holds a cancel callback, a confirm callback and a create flag. Its composable invoke emits the
 * two buttons with no layout of its own, so the calling scope decides how they are arranged.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton

/** Cancel button followed by a primary Save/Create button. */
class HomeDialogsActionButtons(
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val isCreate: Boolean,
) {
    @Composable
    operator fun invoke() {
        DejavuDialogButton(
            stringResource(R.string.dejavu_cancel),
            onCancel,
        )

        // The label reads Create when isCreate is true and Save otherwise; the callback is
        // onConfirm either way.
        DejavuDialogButton(
            stringResource(if (isCreate) R.string.dejavu_create else R.string.dejavu_save),
            onConfirm,
            DejavuButtonStyle.Primary,
        )
    }
}
