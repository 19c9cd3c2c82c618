/*
 * Clears a shared callback holder by setting its state value to null whenever this object is
 * invoked.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.MutableState

internal class DejavuAddressBarClearState(
    private val state: MutableState<(() -> Unit)?>,
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
