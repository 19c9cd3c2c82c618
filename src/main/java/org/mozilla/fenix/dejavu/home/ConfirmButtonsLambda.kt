/*
 * Draws the two buttons of a confirmation dialog when invoked in composition: first a cancel
 * button with a localized label that calls onCancel, then a danger-styled button with the given
 * text that calls onConfirm.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton

class ConfirmButtonsLambda(
    val confirmText: String,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        DejavuDialogButton(stringResource(R.string.dejavu_cancel), onCancel)
        DejavuDialogButton(confirmText, onConfirm, DejavuButtonStyle.Danger)
    }
}
