/*
 * Draws the two buttons of a warning dialog, using the labels stored in the Warning. The cancel
 * button is plain and the confirm button uses the Danger style.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton

internal class DejavuTrackingProtectionFragmentLambda18(private val warning: Warning, private val pendingWarning: MutableState<Warning?>)
{
    // Cancel and confirm buttons of the warning dialog
    @Composable
    operator fun invoke()
    {
        val cancelText = stringResource(warning.cancel)
        // The cancel handler is remembered with no key, so it keeps the instance built on first
        // composition.
        val onCancel = remember { DejavuTrackingProtectionFragmentLambda31(pendingWarning) }
        DejavuDialogButton(cancelText, onCancel)
        val confirmText = stringResource(warning.confirm)
        // This handler is keyed on the warning, so a different warning gets a handler built around
        // that warning.
        val onConfirm = remember(warning) { DejavuTrackingProtectionFragmentLambda32(warning, pendingWarning) }
        DejavuDialogButton(confirmText, onConfirm, DejavuButtonStyle.Danger)
    }
}
