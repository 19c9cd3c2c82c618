package org.mozilla.fenix.library.history

import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.storage.VisitInfo

/** History page by page, newest first, from [historyProvider]. */
open class HistoryDataSource(private val historyProvider: PlacesHistoryStorage) {
    /** [count] visits from the [offset]th. */
    open suspend fun load(offset: Int, count: Int): List<VisitInfo> =
        historyProvider.getVisitsPaginated(offset.toLong(), count.toLong())
}
