/*
 * Click handler for a pinned folder. While a selection is active, it toggles the folder within
 * that selection using the workspace state. With no selection, it toggles the folder through the
 * interactor instead.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class PinnedFolderToggleLambda(
    val workspaceState: WorkspaceState,
    val interactor: DejavuHomeInteractor,
    val selectionState: MutableState<Selection?>
) : (PinnedItem) -> Unit {
    override fun invoke(p1: PinnedItem) {
        selectionState.value?.let {
            val next = it.toggleFolder(p1.id, workspaceState)
            // Emptying the selection sets the state to null, which leaves selection mode, so the
            // next click goes to the interactor.
            selectionState.value = if (next.size > 0) next else null
        } ?: interactor.onToggleFolder(p1.id)
    }
}
