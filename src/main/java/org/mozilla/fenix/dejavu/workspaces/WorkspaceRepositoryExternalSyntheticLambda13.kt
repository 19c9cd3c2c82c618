/*
 * Returns a state transform that records workspaceId in openedByPages, leaving the rest of the
 * state as it was.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryExternalSyntheticLambda13(
    val workspaceId: String,
) : (WorkspaceState) -> WorkspaceState {

    override fun invoke(state: WorkspaceState): WorkspaceState {
        return state.copy(openedByPages = state.openedByPages + workspaceId)
    }
}
