// Stand-in for the components library's history metadata storage: pages looked at, keyed by the search term that led there.
package mozilla.components.concept.storage

/** What a history metadata entry is about: its [url] and the [searchTerm] that led there, if any. */
data class HistoryMetadataKey(val url: String, val searchTerm: String? = null, val referrerUrl: String? = null)

/** One history metadata entry. */
data class HistoryMetadata(val key: HistoryMetadataKey, val createdAt: Long = System.currentTimeMillis())

interface HistoryMetadataStorage {
    /** The entries made since [since] (all of them by default). */
    suspend fun getHistoryMetadataSince(since: Long = 0L): List<HistoryMetadata>

    /** Forgets the entries reached through [searchTerm]. */
    suspend fun deleteHistoryMetadata(searchTerm: String)
}
