package org.mozilla.fenix.downloads.listscreen.store

import mozilla.components.lib.state.State

/** What the downloads screen shows: the search field and its query, and whether items are being edited. */
data class DownloadUIState(
    val isSearchFieldVisible: Boolean = false,
    val searchQuery: String = "",
    val mode: Mode = Mode.Normal,
) : State {
    /** Normal browsing of the list, or editing (selecting) items. */
    sealed class Mode {
        data object Normal : Mode()
        data object Editing : Mode()
    }
}
