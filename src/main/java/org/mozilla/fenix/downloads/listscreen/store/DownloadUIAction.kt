/*
 * Lists every action the downloads screen can dispatch: objects for plain clicks and mode changes,
 * and data classes for those carrying a search query or a download id. Only five of them change
 * the state in the store's reducer.
 */
package org.mozilla.fenix.downloads.listscreen.store

import mozilla.components.lib.state.Action

/** What the downloads screen's parts dispatch to its [DownloadUIStore]. */
sealed class DownloadUIAction : Action {
    data object NavigateBackClicked : DownloadUIAction()
    data object SettingsClicked : DownloadUIAction()
    data object SearchClicked : DownloadUIAction()
    data object EnterEditMode : DownloadUIAction()
    data object DynamicToolbarRemoved : DownloadUIAction()
    data object ExitEditMode : DownloadUIAction()
    data object CloseSearch : DownloadUIAction()
    data object CloseChangeFileExtensionDialog : DownloadUIAction()
    /**
     * Carries the whole new query text, which the reducer stores as is.
     */
    data class SearchQueryUpdated(val searchQuery: String) : DownloadUIAction()
    data class ResumeDownload(val downloadId: String) : DownloadUIAction()
    data class RetryDownload(val downloadId: String) : DownloadUIAction()
}
