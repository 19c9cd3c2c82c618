/*
 * Handles the drop of an essential: it forwards the move to the interactor, then clears the drag
 * state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

class DejavuHomeKtExternalSyntheticLambda20(
    @JvmField val interactor: DejavuHomeInteractor,
    @JvmField val draggingState: MutableState<Any?>,
) : (String, Int) -> Unit {

    override fun invoke(fromId: String, index: Int) {
        // The argument order swaps here, with index first.
        interactor.onMoveEssential(index, fromId)
        draggingState.value = null
    }
}
