/*
 * Clears a Boolean Compose state each time it is invoked, for use as a plain callback.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

private class ResetToFalse(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
