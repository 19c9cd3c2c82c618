/*
 * Outcome of one sync: the server version is too new, there is no meta/global, spaces sync is off
 * there, or counts from a finished sync.
 */
package org.mozilla.fenix.dejavu.sync

interface SpacesSyncResult {
    data class NeedsUpdate(val serverVersion: Int) : SpacesSyncResult

    data object NotSetUp : SpacesSyncResult

    data object NotTurnedOn : SpacesSyncResult

    data class Synced(
        val received: Int,
        val sent: Int,
        val pending: Int,
        val unpinnedTabs: Boolean,
    ) : SpacesSyncResult
}
