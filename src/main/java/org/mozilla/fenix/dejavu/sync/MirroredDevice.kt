package org.mozilla.fenix.dejavu.sync

import org.mozilla.fenix.dejavu.workspaces.SyncedDevice

/**
 * A synced device's mirrored groups and tabs.
 */
internal data class MirroredDevice(
    val clientId: String,
    val fxaDeviceId: String?,
    val name: String,
    val workspaceId: String,
    val positioned: Boolean,
    val groups: List<MirroredGroup>,
    val tabs: List<MirroredTab>,
    val kind: SyncedDevice,
) {
    /** Ids of the tabs in the given group that were not closed here. */
    fun inGroup(groupId: String) = tabs
        .filter { !it.closedHere && it.groupId == groupId }
        .map { it.id }

    /** Top-level ids: pinned tabs not closed here, then the groups'
     *  folder ids. */
    fun topLevel(): List<String> {
        // Only pinned tabs appear directly; unpinned tabs, grouped or not, are left out.
        val pinned = tabs.filter { !it.closedHere && it.pinned }.map { it.id }
        // Groups are never filtered, so a group whose tabs were all closed here still adds its
        // folder id.
        return pinned + groups.map { it.folderId }
    }
}
