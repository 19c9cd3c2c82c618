package org.mozilla.fenix.downloads.listscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import mozilla.components.compose.base.button.IconButton
import org.mozilla.fenix.R
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIAction
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIState
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIStore
import org.mozilla.fenix.downloads.listscreen.ui.ToolbarConfig

/**
 * Shows a "navigate back" button that is only visible when the search field is not in use.
 *
 * @param state The current [DownloadUIState].
 * @param store The [DownloadUIStore] for handling user interactions.
 * @param config Configuration for the toolbar's icons and text color.
 */
@Composable
internal fun NavigateBackIconContent(
    state: MutableState<DownloadUIState>,
    store: DownloadUIStore,
    config: ToolbarConfig,
) {
    // The button is left out, not disabled, while the search field shows. In that state the search
    // field's close control dispatches CloseSearch instead.
    if (!state.value.isSearchFieldVisible) {
        IconButton(
            onClick = { store.dispatch(DownloadUIAction.NavigateBackClicked) },
            contentDescription = stringResource(
                id = R.string.download_navigate_back_description,
            ),
        ) {
            config.iconNavigateBack()
        }
    }
}
