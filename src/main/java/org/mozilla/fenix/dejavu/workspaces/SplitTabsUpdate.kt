package org.mozilla.fenix.dejavu.workspaces

/**
 * Joins two tabs into one new split view with the given orientation.
 */
internal class SplitTabsUpdate(
    private val firstTabId: String,
    private val secondTabId: String,
    private val repository: WorkspaceRepository,
    private val orientation: SplitOrientation,
) : ((WorkspaceState) -> WorkspaceState) {

    override fun invoke(current: WorkspaceState): WorkspaceState {
        // A tab can't be split with itself.
        if (firstTabId == secondTabId) return current

        // A split is one view carrying both tab ids; any existing split involving either tab is
        // dissolved first, so each tab belongs to at most one split.
        val keptSplits = current.splits.filterNot { split ->
            firstTabId in split.tabIds || secondTabId in split.tabIds
        }
        val newSplit = SplitView(
            id = newId(),
            tabIds = listOf(firstTabId, secondTabId),
            orientation = orientation,
        )
        // The new split goes first, ahead of the splits that survived the dissolve step.
        return current.copy(splits = listOf(newSplit) + keptSplits)
    }
}
