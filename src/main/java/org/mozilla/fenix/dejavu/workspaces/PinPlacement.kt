package org.mozilla.fenix.dejavu.workspaces

/** Where a pinned tab is being dropped. */
sealed interface PinPlacement {
    /** Next to the row [itemId]: after it when [after], else before it. */
    data class Next(val itemId: String, val after: Boolean) : PinPlacement

    /** Into the folder [folderId]. */
    data class Into(val folderId: String) : PinPlacement

    /** The top ([atEnd] = false) or the bottom. */
    data class Edge(val atEnd: Boolean) : PinPlacement
}
