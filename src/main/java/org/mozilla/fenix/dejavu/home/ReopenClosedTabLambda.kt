/*
 * Callback that reopens a closed tab through the interactor and stores whatever that call returns
 * in the shared state, replacing the earlier value.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class ReopenClosedTabLambda(
    val interactor: DejavuHomeInteractor,
    val state: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        state.value = interactor.onReopenClosedTab()
    }
}
