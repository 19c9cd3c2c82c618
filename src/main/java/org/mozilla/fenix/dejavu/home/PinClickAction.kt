/*
 * Adapts onPinClick into a one-argument callback for a pinned item, binding workspace state,
 * interactor and shared selection so each click reaches that handler.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class PinClickAction(
    private val state: WorkspaceState,
    private val interactor: DejavuHomeInteractor,
    private val selection: MutableState<Selection?>,
) : (PinnedItem) -> Unit {
    override fun invoke(item: PinnedItem) {
        onPinClick(state, interactor, selection, item)
    }
}
