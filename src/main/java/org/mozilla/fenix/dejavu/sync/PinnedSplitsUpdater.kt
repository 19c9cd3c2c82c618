/*
 * Turns the saved server records into the pinned splits of the workspace state, as an update that
 * returns the resulting state paired with Unit.
 */
package org.mozilla.fenix.dejavu.sync

import org.mozilla.fenix.dejavu.workspaces.PinnedSplit
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

// Rebuilds the pinned splits from the synced server records, keeping only two-tab splits whose
// tabs are both pinned (non-folder) items.
internal class PinnedSplitsUpdater(private val data: SpacesSyncData) : (WorkspaceState) -> Pair<WorkspaceState, Unit> {
    override fun invoke(s: WorkspaceState): Pair<WorkspaceState, Unit> {
        // Only non-folder pin ids count, so a split that names a folder or a removed pin is
        // dropped.
        val livePins = s.pins.filterNot { it.isFolder }.map { it.id }.toSet()
        val liveSplits = data.server.values
            .mapNotNull {
                val d = (if (it.kind == "split" && it.isSynced()) it.data else null)
                    ?: return@mapNotNull null
                val orientation = when (d.string("gridType")) {
                    "vsep" -> SplitOrientation.SIDE_BY_SIDE
                    "hsep" -> SplitOrientation.TOP_AND_BOTTOM
                    else -> return@mapNotNull null
                }
                // Exactly two tab ids are required, both live pins; a three-tab split or a one-tab
                // split yields nothing, and the tabs keep their record order.
                val tabs = d.strings("tabs")?.takeIf { it.size == 2 && it.all { g -> g in livePins } }
                    ?: return@mapNotNull null
                PinnedSplit(id = it.id, pinIds = tabs, orientation = orientation)
            }

        // Hands back the same state object when the rebuilt list equals the current one, so an
        // unchanged sync makes no copy.
        val v = if (liveSplits != s.pinnedSplits) s.copy(pinnedSplits = liveSplits) else s
        return v to Unit
    }
}
