/*
 * Dismisses a pending warning by setting the shared Warning state back to null, without running
 * its confirm action.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

internal class DejavuTrackingProtectionFragmentLambda31(
    private val state: MutableState<Warning?>
) : Function0<Unit> {
    override fun invoke() { state.value = null }
}
