package org.mozilla.fenix.dejavu.sync

import org.json.JSONObject

/**
 * One sync record, decrypted: a live record is `{ id, kind, data }`, a tombstone is `{ id, deleted: true }`.
 */
class SpacesRecord(val id: String, val kind: String?, val data: JSONObject?, val deleted: Boolean) {

    /** The stored blob: a tombstone is exactly `{id, deleted:true}`; a live record is `{id, kind, data}`. */
    fun toCleartext(): JSONObject = if (deleted) {
        JSONObject().put("id", id).put("deleted", true)
    } else {
        // org.json removes a key put with a null value, so a null kind or data is left out rather
        // than stored as null.
        JSONObject().put("id", id).put("kind", kind).put("data", data)
    }

    /**
     * Canonical `{kind,data}` fingerprint (deterministic key order), not the envelope. [deleted] records fingerprint
     * as a fixed sentinel.
     */
    val fingerprint: String by lazy {
        if (deleted) {
            "deleted"
        } else {
            // The id is left out, so records with equal content and different ids match.
            val canonical = JSONObject().put("kind", kind).put("data", data)
            buildString { SyncJson.write(this, canonical, true) }
        }
    }

    /**
     * A normal web tab: not [deleted], `kind == "tab"`, `pinned` present and `false`, and `essential != true`.
     */
    val isNormalTab: Boolean
        get() = !deleted && kind == "tab" &&
            data?.opt("pinned") == false &&
            data?.opt("essential") != true

    /**
     * Whether this live record is synced: folder/layout/container/space records always, tab/split records unless
     * `pinned` is `false`; tombstones and other kinds never.
     */
    fun isSynced(): Boolean =
        !deleted && when (kind) {
            // For tab and split, a missing pinned counts as pinned, because only an explicit false
            // excludes them.
            null -> false
            "tab", "split" -> data?.opt("pinned") != false
            "folder", "layout", "container", "space" -> true
            else -> false
        }
}
