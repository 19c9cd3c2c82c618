package org.mozilla.fenix.downloads.listscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import mozilla.components.compose.base.theme.defaultTypography
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIAction
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIState
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIStore
import org.mozilla.fenix.downloads.listscreen.ui.DownloadSearchField
import org.mozilla.fenix.downloads.listscreen.ui.ToolbarConfig

/**
 * Shows either the search field or the toolbar title, depending on whether the search field is
 * visible in the current [state].
 *
 * @param state The current [DownloadUIState].
 * @param store The [DownloadUIStore] for handling search query updates.
 * @param config Configuration for the toolbar’s text color and title.
 */
@Composable
internal fun ToolbarSearchOrTitleContent(
    state: MutableState<DownloadUIState>,
    store: DownloadUIStore,
    config: ToolbarConfig,
) {
    // This is the same flag that NavigateBackIconContent and ToolbarActionsContent read, so every
    // toolbar part switches together when search opens or closes.
    if (state.value.isSearchFieldVisible) {
        // The field is driven from store state: it shows state.value.searchQuery, and each edit
        // goes through SearchQueryUpdated rather than being kept locally.
        DownloadSearchField(
            searchQuery = state.value.searchQuery,
            onSearchQueryChanged = { searchString ->
                store.dispatch(DownloadUIAction.SearchQueryUpdated(searchString))
            },
            onCloseClicked = {
                store.dispatch(DownloadUIAction.CloseSearch)
            },
        )
    } else {
        Text(
            text = config.title,
            color = config.textColor,
            style = defaultTypography.headline5,
        )
    }
}
