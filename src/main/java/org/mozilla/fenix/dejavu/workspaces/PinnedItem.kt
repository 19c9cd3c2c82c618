package org.mozilla.fenix.dejavu.workspaces

/** One entry in the pinned tree. */
data class PinnedItem(
    val id: String,
    val workspaceId: String?,
    /** The item this sits under; null at the top level. */
    val parentId: String?,
    val kind: PinKind,
    val title: String,
    val url: String? = null,
    val containerId: String? = null,
    val collapsed: Boolean = false,
    val icon: String? = null,
    val essential: Boolean = false,
    /** Keep the chosen [icon]/[title] instead of following the page's favicon and title. */
    val staticLabel: Boolean = false,
    /** The live tab while it is open. */
    val tabId: String? = null,
    val openUrl: String? = null,
    val openTitle: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
    val color: String? = null,
) {
    /**
     * Computed from kind on every read, so it always matches kind after copy(); url, tabId and
     * children play no part.
     */
    val isFolder: Boolean get() = kind == PinKind.FOLDER
}
