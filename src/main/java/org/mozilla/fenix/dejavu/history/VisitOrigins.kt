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
 * Remembers which workspace + folder a URL was visited in. It is persisted to a JSON file so the
 * record survives app restarts. A single object so the middleware (writer) and its readers share one
 * instance.
 */
class VisitOrigins(private val file: File) {
    // Access-ordered, so the least recently used entry is evicted once the map holds more than 2000.
    internal val origins = object : LinkedHashMap<String, VisitOrigin>(256, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, VisitOrigin>): Boolean =
            size > 2000
    }
    /**
     * SupervisorJob keeps one failed or cancelled save from cancelling the scope's other jobs.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile private var loaded = false
    internal var saving: Job? = null

    /**
     * Reads the file at most once, merging it under whatever was recorded before the first load.
     */
    fun load() {
        if (loaded) return
        // A missing or malformed file gives null, so nothing is restored but the map is still
        // marked loaded.
        val root = runCatching { JSONObject(file.readText()) }.getOrNull()
        synchronized(origins) {
            if (loaded) return
            if (root != null) {
                // Merge: entries already in memory win over the restored ones and stay the most recent.
                val memory = LinkedHashMap(origins)
                // Restored entries are inserted first and in-memory ones re-put after, so in this
                // access-ordered map the in-memory ones end up most recent and win on the same
                // URL.
                origins.clear()
                val pages = root.optJSONArray("pages")
                if (pages != null) {
                    for (i in 0 until pages.length()) {
                        val entry = pages.optJSONArray(i) ?: continue
                        val url = entry.optString(0).takeIf { it.isNotEmpty() } ?: continue
                        val workspace = entry.optString(1).takeIf { it.isNotEmpty() } ?: continue
                        // An empty folder string becomes null, matching how a null folder is
                        // written as "".
                        origins[url] = VisitOrigin(workspace, entry.optString(2).takeIf { it.isNotEmpty() })
                    }
                }
                origins.putAll(memory)
            }
            loaded = true
        }
    }

    internal suspend fun scheduleSave() {
        // Debounce: callers cancel the pending save before launching a new one, so a burst of
        // changes writes once.
        delay(3_000L)
        // Loading first keeps the file's entries from being overwritten by a partial in-memory
        // map.
        load()
        val pages = JSONArray()
        synchronized(origins) {
            for ((url, o) in origins) pages.put(JSONArray().put(url).put(o.workspaceId).put(o.folderId ?: ""))
        }
        runCatching {
            // Writing a temporary file and renaming it means a partly written file never replaces
            // the previous one.
            val tmp = File(file.parentFile, file.name + ".tmp")
            tmp.writeText(JSONObject().put("pages", pages).toString())
            tmp.renameTo(file)
        }
    }

    /**
     * Off the main thread, drops any remembered origin whose URL [isVisited] reports as no longer in
     * history. All remembered URLs are checked in a single batched call.
     */
    fun forgetUnvisited(isVisited: suspend (List<String>) -> List<Boolean>) {
        scope.launch {
            load()
            val keys = synchronized(origins) { origins.keys.toList() }
            if (keys.isEmpty()) return@launch
            val visited = runCatching { isVisited(keys) }.getOrNull() ?: return@launch
            // A length mismatch means we cannot tell which entries survive; prune nothing rather
            // than risk dropping origins for history that still exists.
            if (visited.size != keys.size) return@launch
            // Relies on visited[i] answering for keys[i].
            val stale = keys.filterIndexed { i, _ -> !visited[i] }
            if (stale.isEmpty()) return@launch
            synchronized(origins) { for (key in stale) origins.remove(key) }
            saving?.cancel()
            saving = scope.launch { scheduleSave() }
        }
    }

    companion object {
        @Volatile private var instance: VisitOrigins? = null
        fun get(context: Context): VisitOrigins = instance ?: synchronized(this) {
            // applicationContext keeps the singleton from holding on to an Activity.
            instance ?: VisitOrigins(File(context.applicationContext.filesDir, "dejavu_visit_origins.json"))
                .also { instance = it }
        }
    }
}
