package org.mozilla.fenix.dejavu.sync

/** A change that a sync pass asks of the open tabs. */
sealed class TabOp {
    /**
     * Open [url] as the tab with sync id [id] in [workspaceId], in the container [containerId];
     * [unknownContainer] when that container is not one of this device's.
     */
    data class Open(
        val id: String,
        val url: String,
        val title: String,
        val containerId: String?,
        val workspaceId: String,
        val unknownContainer: Boolean,
    ) : TabOp()
}
