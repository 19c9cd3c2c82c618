package org.mozilla.fenix.dejavu.sync

/**
 * A tab group on a synced device, with the id of its folder.
 */
internal data class MirroredGroup(
    val id: String,
    val folderId: String,
    val name: String,
    val color: String?,
    val collapsed: Boolean,
)
