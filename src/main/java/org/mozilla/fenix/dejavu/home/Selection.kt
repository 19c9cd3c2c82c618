package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Mixed-kind multi-selection: tabs, pins, and folders can be selected together and
 * dragged as one.
 */
data class Selection(
    val tabIds: Set<String> = emptySet(),
    val pinIds: Set<String> = emptySet(),
    val folderIds: Set<String> = emptySet(),
) {
    /**
     * Counts across all three kinds, so one tab, one pin and one folder give 3.
     */
    val size: Int get() = tabIds.size + pinIds.size + folderIds.size

    /**
     * Toggle a folder WITH its whole subtree — pinned descendants too. Deselecting also
     * drops the folder's ancestors from the selection.
     */
    fun toggleFolder(id: String, state: WorkspaceState): Selection {
        // The folder itself is added or removed explicitly below, whether or not the subtree
        // already includes it.
        val subtree = state.descendantIds(id)
        val members: List<PinnedItem> = state.pins.filter { it.id in subtree }
        val folders = members.filter { it.isFolder }
        val pins = members.filter { !it.isFolder }
        // On deselect, ancestors are dropped as well, so no folder above stays selected once part
        // of its subtree is removed.
        return if (id in folderIds) {
            copy(
                folderIds = folderIds - folders.map { it.id }.toSet() - id - state.ancestorIds(id),
                pinIds = pinIds - pins.map { it.id }.toSet(),
            )
        } else {
            copy(
                folderIds = folderIds + folders.map { it.id }.toSet() + id,
                pinIds = pinIds + pins.map { it.id }.toSet(),
            )
        }
    }
}
