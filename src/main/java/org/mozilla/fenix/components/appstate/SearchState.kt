package org.mozilla.fenix.components.appstate

/**
 * The app's search: whether the search overlay is open.
 */
data class SearchState(
    val isSearchActive: Boolean = false,
)
