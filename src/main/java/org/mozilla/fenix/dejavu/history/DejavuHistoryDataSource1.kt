package org.mozilla.fenix.dejavu.history

import mozilla.components.browser.storage.sync.PlacesHistoryStorage

/** Answers, for each of the given pages, whether [historyStorage] still holds a visit to it. */
class DejavuHistoryDataSource1(private val historyStorage: PlacesHistoryStorage) : suspend (List<String>) -> List<Boolean> {
    override suspend fun invoke(urls: List<String>): List<Boolean> = historyStorage.getVisited(urls)
}
