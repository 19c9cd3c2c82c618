// Stand-in for the components library's history storage: the pages visited, kept in memory.
package mozilla.components.browser.storage.sync

import android.content.Context

class PlacesHistoryStorage(val context: Context) {
    private val visited = mutableSetOf<String>()

    /** For each of [uris], whether it was visited. */
    suspend fun getVisited(uris: List<String>): List<Boolean> = synchronized(visited) { uris.map { it in visited } }
}
