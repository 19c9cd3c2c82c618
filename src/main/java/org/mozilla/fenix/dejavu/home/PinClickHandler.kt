package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

// Forwards a pinned item click to onPinClick with the bound state.
internal class PinClickHandler(
    private val state: WorkspaceState,
    private val interactor: DejavuHomeInteractor,
    private val selection: MutableState<Selection?>,
) : (PinnedItem) -> Unit {
    /**
     * State is fixed when the handler is built; selection is a MutableState and is read at click
     * time.
     */
    override fun invoke(item: PinnedItem) {
        onPinClick(state, interactor, selection, item)
    }
}
