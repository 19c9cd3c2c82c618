package org.mozilla.fenix.dejavu.sync

/** What this device syncs with: Zen's spaces, or the tabs of the account's computers. */
enum class DejavuSyncSource {
    ZEN, FIREFOX;

    /** Takes local edits: both sources sync through [DejavuSync]. */
    val service: DejavuSync get() = DejavuSync
}
