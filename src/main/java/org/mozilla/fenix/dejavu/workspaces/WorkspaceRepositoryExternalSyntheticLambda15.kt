package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryExternalSyntheticLambda15(
    val tabId: String,
    val pinId: String,
) : (WorkspaceState) -> WorkspaceState {

    override fun invoke(state: WorkspaceState): WorkspaceState {
        val pins = state.pins
        // An unknown pin leaves the state unchanged.
        val item = pins.firstOrNull { it.id == pinId } ?: return state
        val updated = pins.map { if (it.id == pinId) it.copy(tabId = tabId) else it }
        // The tab joins the pin's workspace, or the active one for pins without a workspace.
        val workspaceId = item.workspaceId ?: state.activeWorkspaceId
        // This overwrites any earlier assignment of tabId. The pin's previous tab keeps its own
        // assignment.
        return state.copy(pins = updated, assignments = state.assignments + (tabId to workspaceId))
    }
}
