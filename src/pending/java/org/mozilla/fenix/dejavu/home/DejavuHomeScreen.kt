package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Walk a pin's parent chain and join the folder titles with "/" (root-first). Empty for top-level
 * pins. Cycle-safe; a missing ancestor short-circuits the walk (nothing above it is known).
 */
internal fun folderPathOf(state: WorkspaceState, item: PinnedItem): String {
    val chain = ArrayList<String>()
    val seen = LinkedHashSet<String>()
    var parentId = item.parentId
    // `seen.add` returns false for a repeated id, so a parent cycle ends the walk instead of
    // looping forever.
    while (parentId != null && seen.add(parentId)) {
        val parent = state.pins.firstOrNull { it.id == parentId } ?: break
        // Prepending keeps the root first: a pin under B, under A, yields "A/B".
        chain.add(0, parent.title)
        parentId = parent.parentId
    }
    return chain.joinToString("/")
}
