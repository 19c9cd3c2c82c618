/*
 * Sets the orientation of whichever splits contain the given tab; splits without it are left as
 * they are.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositorySetSplitOrientationLambda(
    private val tabId: String,
    private val orientation: SplitOrientation,
) : (WorkspaceState) -> WorkspaceState {
    override fun invoke(s: WorkspaceState) = s.copy(
        splits = s.splits.map {
            if (tabId in it.tabIds) it.copy(orientation = orientation) else it
        },
    )
}
