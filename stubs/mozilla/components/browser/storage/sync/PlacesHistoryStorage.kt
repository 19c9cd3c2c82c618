// Stand-in for the components library's history storage: the pages that the engine reports visited, kept in memory.
package mozilla.components.browser.storage.sync

import android.content.Context
import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import mozilla.components.concept.storage.VisitInfo
import mozilla.components.concept.storage.VisitType
import mozilla.components.concept.storage.HistoryMetadata
import mozilla.components.concept.storage.HistoryMetadataKey
import mozilla.components.concept.storage.HistoryMetadataStorage

class PlacesHistoryStorage(val context: Context) : HistoryMetadataStorage, HistoryTrackingDelegate {
    private val visited = mutableSetOf<String>()
    private val metadata = mutableListOf<HistoryMetadata>()

    /** For each of [uris], whether it was visited. */
    suspend fun getVisited(uris: List<String>): List<Boolean> = synchronized(visited) { uris.map { it in visited } }

    private val visits = mutableListOf<VisitInfo>()

    /** Keeps a visit to [uri] now. */
    override fun onVisited(uri: String, type: VisitType) = synchronized(visited) {
        visited += uri
        visits += VisitInfo(uri, null, System.currentTimeMillis(), type)
    }

    /** The visits, newest first, skipping [excludeTypes]: [count] of them from [offset]. */
    suspend fun getVisitsPaginated(offset: Long, count: Long, excludeTypes: List<VisitType> = listOf()): List<VisitInfo> =
        synchronized(visited) {
            visits.filter { it.visitType !in excludeTypes }.sortedByDescending { it.visitTime }
                .drop(offset.toInt()).take(count.toInt())
        }

    /** Forgets every page and visit. */
    suspend fun deleteEverything() = synchronized(visited) { visited.clear(); visits.clear(); synchronized(metadata) { metadata.clear() } }

    override suspend fun getHistoryMetadataSince(since: Long): List<HistoryMetadata> =
        synchronized(metadata) { metadata.filter { it.createdAt >= since } }

    /** Records that [key]'s page was looked at, reached through its search term if any. */
    suspend fun noteHistoryMetadataObservation(key: HistoryMetadataKey) {
        synchronized(metadata) { metadata.add(HistoryMetadata(key)) }
    }

    override suspend fun deleteHistoryMetadata(searchTerm: String) {
        synchronized(metadata) { metadata.removeAll { it.key.searchTerm == searchTerm } }
    }
}
