package org.mozilla.fenix.components.appstate

import mozilla.components.browser.state.search.SearchEngine
import org.mozilla.fenix.components.metrics.MetricsUtils

/**
 * The app's search: whether the search overlay is open, the tab it was started from
 * ([sourceTabId]), where it was started ([searchAccessPoint]) and the engine picked for it.
 */
data class SearchState(
    val isSearchActive: Boolean = false,
    val sourceTabId: String? = null,
    val searchAccessPoint: MetricsUtils.Source = MetricsUtils.Source.NONE,
    val selectedSearchEngine: SelectedSearchEngine? = null,
)

/** The engine picked for the search; [isUserSelected] when the user chose it. */
data class SelectedSearchEngine(val searchEngine: SearchEngine, val isUserSelected: Boolean)
