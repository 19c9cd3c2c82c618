package org.mozilla.fenix.dejavu.sync

/**
 * What this device's local state becomes after a pass: its records, the held ids, and the ids of the closed tab
 * records.
 */
class Projection(
    val records: LinkedHashMap<String, SpacesRecord>,
    val held: HashSet<String>,
    val closedTabs: HashSet<String>,
) {
    /**
     * Records whose remote side must change against [base]: records that are new or whose fingerprint differs,
     * followed by deletion tombstones for synced base records that are neither kept nor held, and for closed tabs.
     */
    fun changesAgainst(base: MutableMap<String, SpacesRecord>): List<SpacesRecord> {
        val out = mutableListOf<SpacesRecord>()
        for (r in records.values) {
            val before = base[r.id]
            // New records and records whose fingerprint changed go out first, ahead of every
            // tombstone.
            if (before == null || r.fingerprint != before.fingerprint) out += r
        }
        for (r in base.values) {
            val id = r.id
            // && binds tighter than ||, so an id in closedTabs gets a tombstone even when it is
            // kept, held or unsynced. It still has to be present in base.
            if (r.isSynced() && id !in records && id !in held || id in closedTabs) {
                out +=
                    SpacesRecord(
                        id,
                        null,
                        null,
                        true,
                    )
            }
        }
        return out
    }
}
