/*
 * Drops every split that holds at least one of the given tab ids.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryRemoveSplitsLambda(private val ids: Set<String>) : (WorkspaceState) -> WorkspaceState {
    override fun invoke(s: WorkspaceState) = s.copy(
        splits = s.splits.filterNot { split -> split.tabIds.any { it in ids } },
    )
}
