/*
 * Confirms a warning by first clearing the shared Warning state and then running the warning's
 * onConfirm action.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

internal class DejavuTrackingProtectionFragmentLambda32(
    private val warning: Warning,
    private val state: MutableState<Warning?>
) : Function0<Unit> {
    override fun invoke() {
        state.value = null
        warning.onConfirm()
    }
}
