package org.mozilla.fenix.dejavu.sync

/**
 * isPin is also true for an unpinned tab in a group; place keeps both apart.
 */
internal data class MirroredTab(
    val id: String,
    val url: String,
    val title: String,
    val groupId: String?,
    val pinned: Boolean,
    val closedHere: Boolean,
    val confirmed: Boolean,
) {
    /**
     * The tab's place: the pin flag and its group.
     */
    val place: Pair<Boolean, String?> get() = pinned to groupId

    /** Whether the tab is pinned or in a group. */
    val isPin: Boolean get() = pinned || groupId != null
}
