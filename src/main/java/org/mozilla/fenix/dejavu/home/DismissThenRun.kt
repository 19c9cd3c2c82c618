/*
 * Hides the shown element by setting its state to false, then runs the given action.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

// Dismiss, then run.
private class DismissThenRun(
    private val visible: MutableState<Boolean>,
    private val onRun: () -> Unit,
) : () -> Unit {
    override fun invoke() { visible.value = false; onRun() }
}
