package org.mozilla.fenix.dejavu.sync

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

// Only signals that one of the combined sources changed; the values themselves are ignored.
internal suspend fun onWorkspaceChanges(state: WorkspaceState, first: List<*>, second: List<*>) {
}
