package org.mozilla.fenix.dejavu.workspaces

/**
 * A non-folder pin is removed if it matches either the container or any listed tab.
 */
class WorkspaceRepositoryExternalSyntheticLambda10(
    val containerId: String,
    val tabIds: Set<String>,
) : (WorkspaceState) -> WorkspaceState {

    override fun invoke(state: WorkspaceState): WorkspaceState {
        // Folders are kept; other pins of the container or of the given tabs are dropped.
        val pins = state.pins.filterNot { item ->
            !item.isFolder && (item.containerId == containerId || item.tabId in tabIds)
        }
        return state.copy(pins = pins)
    }
}
