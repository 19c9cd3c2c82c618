/*
 * Holds one immutable snapshot of sync state: whether sync is enabled, sign-in and progress flags,
 * last sync time, any problem, the chosen source and found data.
 */
package org.mozilla.fenix.dejavu.sync

/**
 * The current state of Dejavu sync.
 */
data class DejavuSyncStatus(
    val enabled: Boolean = true,
    val normalTabs: Boolean = false,
    val signedIn: Boolean = false,
    val syncing: Boolean = false,
    val lastSynced: Long = 0L,
    val problem: DejavuSyncProblem? = null,
    val source: DejavuSyncSource? = null,
    val found: FoundSyncData? = null,
    val askSource: Boolean = false
) {
    /**
     * Sync counts as on when enabled is true, or when the source is FIREFOX even if enabled is
     * false.
     */
    val isOn: Boolean
        get() = enabled || source == DejavuSyncSource.FIREFOX
}
