/*
 * Returns a state transform that assigns tabId to workspaceId, replacing any earlier assignment of
 * that tab, but only when that workspace exists.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryExternalSyntheticLambda12(
    val tabId: String,
    val workspaceId: String,
) : (WorkspaceState) -> WorkspaceState {

    override fun invoke(state: WorkspaceState): WorkspaceState {
        // Unknown workspaces are ignored.
        if (state.workspaces.any { it.id == workspaceId }) {
            return state.copy(assignments = state.assignments + (tabId to workspaceId))
        }
        return state
    }
}
