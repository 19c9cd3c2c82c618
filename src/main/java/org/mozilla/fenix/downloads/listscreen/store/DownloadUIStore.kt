/*
 * Builds the downloads screen's store from a pure reducer that changes only the search field's
 * visibility, the query and the edit mode. The middleware list, empty by default, is handed to the
 * Store with it.
 */
package org.mozilla.fenix.downloads.listscreen.store

import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

/** The downloads screen's store; the screen's own state changes here, the rest goes to [middleware]. */
class DownloadUIStore(
    initialState: DownloadUIState = DownloadUIState(),
    middleware: List<Middleware<DownloadUIState, DownloadUIAction>> = emptyList(),
) : Store<DownloadUIState, DownloadUIAction>(initialState, ::reduce, middleware)

/**
 * Any action not matched below, such as ResumeDownload or SettingsClicked, falls to else and
 * returns the same state.
 */
private fun reduce(state: DownloadUIState, action: DownloadUIAction): DownloadUIState = when (action) {
    is DownloadUIAction.SearchQueryUpdated -> state.copy(searchQuery = action.searchQuery)
    DownloadUIAction.SearchClicked -> state.copy(isSearchFieldVisible = true)
    DownloadUIAction.EnterEditMode -> state.copy(mode = DownloadUIState.Mode.Editing)
    /**
     * Closing search also clears the query, so a later SearchClicked shows an empty field and not
     * the old text.
     */
    DownloadUIAction.CloseSearch -> state.copy(isSearchFieldVisible = false, searchQuery = "")
    DownloadUIAction.ExitEditMode -> state.copy(mode = DownloadUIState.Mode.Normal)
    else -> state
}
