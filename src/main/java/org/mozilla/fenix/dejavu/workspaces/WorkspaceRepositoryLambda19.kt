/*
 * Builds the state after placing pins: existing pins named by itemIds are moved and new pins are
 * made from sources, then all of them go in as one block at the spot placement picks. The
 * placement first fixes the target folder, which must exist as a folder in this workspace, or the
 * state is returned unchanged. Moved folders that would loop or nest too deep are left where they
 * are. Placed tabs are assigned to workspaceId and their tabTitles entries dropped. If nothing
 * ends up placed, the same state object is returned.
 */
package org.mozilla.fenix.dejavu.workspaces

public class WorkspaceRepositoryLambda19(
    private val placement: PinPlacement,
    repository: WorkspaceRepository,
    public val sources: List<PinSource>,
    public val workspaceId: String,
    public val itemIds: Set<String>,
) : Function1<WorkspaceState, WorkspaceState> {
    public override fun invoke(state: WorkspaceState): WorkspaceState {
        val pins = state.pins
        val placement = this.placement
        val isInto = placement is PinPlacement.Into
        // Next takes the anchor's parent, so the block lands in the same folder as the anchor; a
        // missing anchor, or one at top level, gives null, meaning top level.
        val folderId: String? = when (placement) {
            is PinPlacement.Into -> placement.folderId
            is PinPlacement.Next -> pins.firstOrNull { it.id == placement.itemId }?.parentId
            is PinPlacement.Edge -> null
            else -> throw NoWhenBranchMatchedException()
        }
        val workspaceId = this.workspaceId
        if (folderId != null) {
            if (pins.isEmpty()) {
                return state
            }
            // The target folder has to exist in this workspace.
            val folderExists: Boolean = pins.any { it.id == folderId && it.isFolder && it.workspaceId == workspaceId }
            if (!folderExists) {
                return state
            }
        }
        val moved = ArrayList<PinnedItem>()
        for (item in pins) {
            // Only pins already in this workspace or marked essential can move; other matches are
            // ignored.
            if (item.id in this.itemIds && (item.workspaceId == workspaceId || item.essential)) {
                if (item.isFolder && folderId != null) {
                    // A folder can't be moved into itself or one of its descendants.
                    if (folderId == item.id || folderId in state.descendantIds(item.id)) {
                        continue
                    }
                    // Folders nest at most five levels deep.
                    val folderDepth = state.folderDepth(folderId)
                    // Example: a folder whose folderHeight is 2 going into a target whose
                    // folderDepth is 4 sums to 6 and is skipped, while the rest of the selection
                    // still moves.
                    if (state.folderHeight(item.id, emptySet()) + folderDepth > 5) {
                        continue
                    }
                }
                moved.add(item)
            }
        }
        val now: Long = System.currentTimeMillis()
        val pinnedTabIds = ArrayList<String>()
        for (item in pins) {
            val tabId = item.tabId
            if (tabId != null) {
                pinnedTabIds.add(tabId)
            }
        }
        // A source whose tab is already pinned anywhere in the state gets no new pin; distinctBy
        // below then keeps only the first source for each tab.
        val set = pinnedTabIds.toSet()
        val unpinnedSources = ArrayList<PinSource>()
        for (source in this.sources) {
            if (!set.contains(source.tabId)) {
                unpinnedSources.add(source)
            }
        }
        val list = unpinnedSources.distinctBy { it.tabId }
        val newPins = ArrayList<PinnedItem>(list.size)
        for (source in list) {
            val newPin = WorkspaceRepository.newPin(state, source, workspaceId, folderId, false, now)
            newPins.add(newPin)
        }
        val placed = moved.map { it.copy(workspaceId = workspaceId, parentId = folderId, essential = false, updatedAt = now) }.plus(newPins)
        val result = if (placed.isNotEmpty()) {
            val movedIds = moved.map { it.id }.toSet()
            val remaining = ArrayList<PinnedItem>()
            for (item in pins) {
                if (item.id !in movedIds) {
                    remaining.add(item)
                }
            }
            val index: Int = if (placement is PinPlacement.Next) {
                val indexOfFirst = remaining.indexOfFirst { it.id == placement.itemId }
                // Example: with remaining [A, B, C] and anchor B, after gives index 2 (between B
                // and C) and before gives 1. An anchor that was itself moved is no longer in
                // remaining, so the block goes to the end.
                if (indexOfFirst < 0) remaining.size else if (placement.after) indexOfFirst + 1 else indexOfFirst
            } else if (placement is PinPlacement.Edge) {
                if (placement.atEnd) {
                    remaining.size
                } else {
                    // At the start, the block goes before the first top-level pin of this
                    // workspace, or to the end if there is none.
                    val indexOfFirst = remaining.indexOfFirst { it.workspaceId == workspaceId && it.parentId == null }
                    if (indexOfFirst < 0) remaining.size else indexOfFirst
                }
            } else {
                if (isInto) {
                    remaining.size
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            val tabIds = placed.mapNotNull { it.tabId }
            val reordered = ArrayList(remaining).also { it.addAll(index, placed) }
            val assignments = state.assignments
            val newAssignments = ArrayList<Pair<String, String>>(tabIds.size)
            for (tabId in tabIds) {
                newAssignments.add(tabId to workspaceId)
            }
            // Adding the pairs to assignments replaces any workspace those tabs had before.
            state.copy(pins = reordered, assignments = assignments + newAssignments, tabTitles = state.tabTitles - tabIds.toSet())
        } else {
            state
        }
        return result
    }
}
