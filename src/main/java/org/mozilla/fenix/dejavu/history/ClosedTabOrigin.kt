package org.mozilla.fenix.dejavu.history

/** Where a tab lived when it was closed: enough to restore it in place on undo. */
data class ClosedTabOrigin(
    val workspaceId: String,
    val pinId: String?,
    val closedAt: Long,
    /** The tab's container at close time, if any. Restored too; for a tab in a
     *  since-vaporized temporary container the origin's [temporary] flag decides
     *  whether to mint an equivalent one instead. */
    val containerId: String?,
    val temporary: Boolean,
)
