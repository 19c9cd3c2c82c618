package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Suspends until [latestState] holds a different instance than [before] and returns that state.
 */
private suspend fun awaitWorkspaceChange(latestState: MutableState<WorkspaceState>, before: WorkspaceState): WorkspaceState {
    // The check is by identity, so an equal but new instance counts as a change. It returns at
    // once if the state already differs.
    val changed = snapshotFlow { latestState.value }.first { it !== before }
    return changed
}
