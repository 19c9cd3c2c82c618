package org.mozilla.fenix.dejavu.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mozilla.components.concept.storage.HistoryMetadataStorage

object RecentSearchMenu {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _shown = MutableStateFlow<String?>(null)
    private val _changes = MutableStateFlow(0)

    val shown = _shown.asStateFlow()
    val changes = _changes.asStateFlow()

    fun clear(storage: HistoryMetadataStorage) {
        scope.launch {
            // Each search term is deleted once even if several entries share it. Entries without a
            // search term are skipped.
            storage.getHistoryMetadataSince()
                .mapNotNull { it.key.searchTerm }
                .toMutableSet().toList()
                .forEach { storage.deleteHistoryMetadata(it) }
            // Bumped only after the deletes finish without throwing, so observers can reload.
            _changes.update { it + 1 }
        }
    }

    fun delete(
        storage: HistoryMetadataStorage,
        searchTerm: String,
    ) {
        scope.launch {
            storage.deleteHistoryMetadata(searchTerm)
            _changes.update { it + 1 }
        }
    }
}
