package org.mozilla.fenix.dejavu.home

// What the sidebar is currently aiming at while dragging.
sealed interface DropTarget {
    // The "Essentials" zone.
    data object Essentials : DropTarget

    // Before or after the given pin.
    data class NextToPin(val pinId: String, val after: Boolean) : DropTarget

    // Before or after the given tab.
    data class NextToTab(val tabId: String, val after: Boolean) : DropTarget

    // Into the given folder.
    data class IntoFolder(val folderId: String) : DropTarget

    // Joining the given tab as a split.
    data class SplitWith(val tabId: String) : DropTarget

    /**
     * Carries no id, since it names a list position rather than a neighbouring tab.
     */
    data object UnpinnedStart : DropTarget // the top of the unpinned list
    /**
     * False means before the first pinned tile, true after the last.
     */
    data class PinnedEdge(val atEnd: Boolean) : DropTarget // the start or end of the pinned tiles
}
