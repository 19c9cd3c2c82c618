/*
 * Shows the downloads list through Compose, drawing on two stores. The fragment's own
 * DownloadUIStore holds the toolbar state, such as the search field, the query and the mode. The
 * browser store supplies the downloads, which are filtered by that query. The UI store's
 * middleware pops back navigation and handles retry and resume itself. For those it re-adds the
 * stored download to the browser store as INITIATED with no response, then passes every action on.
 * Failed and paused rows offer buttons, and a long press enters edit mode.
 */
package org.mozilla.fenix.downloads.listscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.compose.base.button.IconButton
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.R
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIAction
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIState
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIStore
import org.mozilla.fenix.downloads.listscreen.ui.ToolbarConfig
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.theme.FirefoxTheme

/** The downloads list (the downloadsFragment destination): the toolbar's parts over the browser store's downloads. */
class DownloadFragment : Fragment(), SystemInsetsPaddedFragment {
    /**
     * The middleware acts before calling next, so navigation and restarts happen before the UI
     * reducer sees the action. findNavController needs the fragment to be attached to a navigation
     * host when an action arrives.
     */
    private val store = DownloadUIStore(
        middleware = listOf({ _, next, action ->
            when (action) {
                DownloadUIAction.NavigateBackClicked -> findNavController().popBackStack()
                // The download service starts a download again when it is added anew; a response
                // that a saved page brought is read already, so the address is fetched instead.
                is DownloadUIAction.RetryDownload -> restart(action.downloadId)
                is DownloadUIAction.ResumeDownload -> restart(action.downloadId)
                else -> Unit
            }
            // Every action, handled above or not, still reaches the reducer.
            next(action)
        }),
    )

    private fun restart(id: String) = with(requireComponents.core.store) {
        // An id the browser store no longer holds does nothing. Otherwise the stored download is
        // copied, changing only its status and response.
        state.downloads[id]?.let { dispatch(DownloadAction.AddDownloadAction(it.copy(status = DownloadState.Status.INITIATED, response = null))) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        FirefoxTheme {
            // A mutable mirror of the UI store's state, started from its current value. The
            // toolbar composables receive this holder rather than the store's state.
            val state = remember { mutableStateOf(store.state) }
            val ui = store.observeAsComposableState { it }.value
            // It is written only when the observed state differs, so recomposition does not write
            // it again each pass.
            if (state.value != ui) state.value = ui
            // The list follows the order of the downloads map's values.
            val downloads = requireComponents.core.store.observeAsComposableState { it.downloads.values.toList() }.value
            val color = MaterialTheme.colorScheme.onSurface
            val config = ToolbarConfig(
                getString(R.string.library_downloads),
                color,
                { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = color) },
                { Icon(Icons.Filled.Settings, contentDescription = null, tint = color) },
            )
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    NavigateBackIconContent(state, store, config)
                    ToolbarSearchOrTitleContent(state, store, config)
                    // The search button shows only in normal mode, and only while the search field
                    // is hidden.
                    if (!state.value.isSearchFieldVisible && state.value.mode is DownloadUIState.Mode.Normal) {
                        IconButton({ store.dispatch(DownloadUIAction.SearchClicked) }, stringResource(R.string.download_search_description)) {
                            Icon(Icons.Filled.Search, contentDescription = null, tint = color)
                        }
                    }
                    ToolbarActionsContent(state, store, config)
                }
                LazyColumn {
                    // Matching ignores case, and an empty query matches every download. A download
                    // with no file name is matched against "" instead, so any non-empty query
                    // hides it, although its row would show the url.
                    items(downloads.filter { it.fileName.orEmpty().contains(state.value.searchQuery, ignoreCase = true) }) {
                        // A long press enters edit mode; the plain click handler does nothing.
                        ListItem(
                            headlineContent = { Text(it.fileName ?: it.url) },
                            modifier = Modifier.combinedClickable(onLongClick = { store.dispatch(DownloadUIAction.EnterEditMode) }) {},
                            supportingContent = { Text(it.status.name.lowercase()) },
                            trailingContent = {
                                when (it.status) {
                                    // Only FAILED and PAUSED rows get a trailing button, and it
                                    // receives the download's id. Every other status shows none.
                                    DownloadState.Status.FAILED -> TextButton({ DownloadsScreenRetryCallback(store, 0)(it.id) }) {
                                        Text(stringResource(R.string.download_retry))
                                    }
                                    DownloadState.Status.PAUSED -> TextButton({ DownloadsScreenStringCallback(store, 0)(it.id) }) {
                                        Text(stringResource(R.string.download_resume))
                                    }
                                    else -> Unit
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
