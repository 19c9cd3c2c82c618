package org.mozilla.fenix.dejavu.workspaces

// Reconciles stored state with the set of open tabs: every open tab without a workspace is
// assigned to the active workspace, and with keepOnly, state about tabs that are no longer open
// is pruned.
internal class FilterTabsUpdate(
    private val repository: WorkspaceRepository,
    private val tabIds: LinkedHashSet<String>,
    // true = keep only state about tabs that still exist (prune); false = only assign new tabs,
    // touching no stale state.
    private val keepOnly: Boolean,
) : ((WorkspaceState) -> WorkspaceState) {

    override fun invoke(current: WorkspaceState): WorkspaceState {
        // With keepOnly and an empty tabIds, every assignment, split, title, sync id and marker is
        // cleared, and every pin is unlinked.
        val assignments = if (keepOnly) {
            current.assignments.filterKeys { it in tabIds } // prune assignments of closed tabs
        } else {
            current.assignments
        }

        // Assign every open tab that has no workspace to the active workspace; existing
        // assignments are kept.
        val newTabs = tabIds.filter { it !in assignments }
        // Every new tab gets the same workspace id. For example, with open tabs {t1, t2, t3} and
        // only t1 assigned, t2 and t3 join the active workspace.
        val adopted = newTabs.associateWith { current.activeWorkspaceId }

        // Unlink pins from closed tabs.
        val nextPins = if (keepOnly) {
            current.pins.map { pin ->
                val tabId = pin.tabId
                // The pin itself is kept and only loses its tab link. Pins that already have no
                // tab are left alone.
                if (tabId != null && tabId !in tabIds) pin.copy(tabId = null) else pin
            }
        } else {
            current.pins
        }

        val nextSplits = if (keepOnly) {
            // Drop a split when any of its tabs is closed.
            current.splits.filter { split ->
                split.tabIds.all { it in tabIds }
            }
        } else {
            current.splits
        }

        val nextTabTitles = if (keepOnly) {
            current.tabTitles.filterKeys { it in tabIds }
        } else {
            current.tabTitles
        }

        // Forget sync ids of closed tabs.
        val nextTabSyncIds = if (keepOnly) {
            current.tabSyncIds.filterKeys { it in tabIds }
        } else {
            current.tabSyncIds
        }

        // Only keep opened-by-page markers for tabs that still exist.
        val nextOpenedByPages = if (keepOnly) {
            current.openedByPages.intersect(tabIds)
        } else {
            current.openedByPages
        }

        // Keys in adopted are all absent from assignments, so adding them never overwrites an
        // existing assignment.
        return current.copy(
            pins = nextPins,
            assignments = assignments + adopted,
            splits = nextSplits,
            tabTitles = nextTabTitles,
            tabSyncIds = nextTabSyncIds,
            openedByPages = nextOpenedByPages,
        )
    }
}
