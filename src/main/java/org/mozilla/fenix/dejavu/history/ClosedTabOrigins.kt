/*
 * Keeps a bounded, insertion-ordered map from tab id to the origin it had when closed, and
 * persists it as JSON in the app's files directory. load merges the file's entries underneath any
 * origins recorded before it ran, so newer entries win. record and take change the map under its
 * lock and then schedule a debounced save. The save loads first if needed, snapshots the map under
 * the lock and writes it through a temporary file. originOf reads an entry without removing it.
 */
package org.mozilla.fenix.dejavu.history

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Persisted remembrance of recently-closed tabs' workspace placement, so an
 * undo returns a tab to its workspace even across process death. Fed by the
 * [ClosedTabOriginsMiddleware].
 */
class ClosedTabOrigins(private val file: File) {

    companion object {
        @Volatile
        private var instance: ClosedTabOrigins? = null

        /**
         * Double-checked locking gives one instance per process, built from the application
         * context.
         */
        fun get(context: Context): ClosedTabOrigins = instance ?: synchronized(this) {
            instance ?: ClosedTabOrigins(
                File(context.applicationContext.filesDir, "dejavu_closed_tabs.json"),
            ).also { instance = it }
        }
    }

    /**
     * removeEldestEntry runs after each insertion: the 201st entry evicts the oldest one, so only
     * the 200 most recently recorded origins are kept.
     */
    private val origins = object : LinkedHashMap<String, ClosedTabOrigin>() {
        override fun removeEldestEntry(
            eldest: MutableMap.MutableEntry<String, ClosedTabOrigin>,
        ) = size > 200
    }

    @Volatile
    private var loaded = false
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var saving: Job? = null

    fun load() {
        if (loaded) return
        // A missing or malformed file gives null here, which leaves the map unchanged but still
        // marks it loaded.
        val json = runCatching { JSONObject(file.readText()) }.getOrNull()
        synchronized(origins) {
            if (json != null) {
                // Origins recorded before the load must win over the file's
                // older entries for the same tab.
                val fresh = LinkedHashMap(origins)
                origins.clear()
                val arr = json.optJSONArray("tabs")
                // Each entry is an array of tab id, workspace id, pin id, close time, container id
                // and temporary flag, with "" standing for an absent id.
                for (i in 0 until (arr?.length() ?: 0)) {
                    val item = arr?.optJSONArray(i) ?: continue
                    // Entries without a tab id or workspace id are skipped.
                    val tabId = item.optString(0).takeIf { it.isNotEmpty() } ?: continue
                    val workspaceId = item.optString(1).takeIf { it.isNotEmpty() } ?: continue
                    origins[tabId] = ClosedTabOrigin(
                        closedAt = item.optLong(3),
                        workspaceId = workspaceId,
                        pinId = item.optString(2).takeIf { it.isNotEmpty() },
                        containerId = item.optString(4).takeIf { it.isNotEmpty() },
                        temporary = item.optBoolean(5),
                    )
                }
                // Removing before putting moves each earlier-recorded origin to the newest end, so
                // file entries are evicted before it.
                fresh.forEach { (tabId, origin) ->
                    origins.remove(tabId)
                    origins[tabId] = origin
                }
            }
            loaded = true
        }
    }

    /** Record origins for just-closed tabs, debounced. */
    fun record(entries: Map<String, ClosedTabOrigin>) {
        if (entries.isEmpty()) return
        synchronized(origins) {
            entries.forEach { (tabId, origin) ->
                // Re-inserting at the newest position keeps repeated closures of
                // the same tab id (fresh origin each time) ordered correctly.
                origins.remove(tabId)
                origins[tabId] = origin
            }
        }
        scheduleSave()
    }

    /** Forget and return the remembered origin of a restored tab. */
    fun take(tabId: String): ClosedTabOrigin? {
        val origin = synchronized(origins) { origins.remove(tabId) }
        // Only a successful removal changes what must be saved.
        if (origin != null) scheduleSave()
        return origin
    }

    private fun scheduleSave() {
        // Cancelling the pending job restarts the one-second delay, so a burst of calls writes
        // once.
        saving?.cancel()
        saving = scope.launch {
            delay(1_000)
            // Loading first keeps a save from overwriting file entries that were never read in.
            load()
            val arr = JSONArray()
            synchronized(origins) {
                origins.forEach { (tabId, origin) ->
                    arr.put(
                        JSONArray()
                            .put(tabId)
                            .put(origin.workspaceId)
                            .put(origin.pinId ?: "")
                            .put(origin.closedAt)
                            .put(origin.containerId ?: "")
                            .put(origin.temporary),
                    )
                }
            }
            // Write or rename failures are swallowed, so the previous file is left as it was.
            runCatching {
                val tmp = File(file.parentFile, "${file.name}.tmp")
                tmp.writeText(JSONObject().put("tabs", arr).toString())
                tmp.renameTo(file)
            }
        }
    }

    fun originOf(tabId: String): ClosedTabOrigin? = synchronized(origins) { origins[tabId] }
}
