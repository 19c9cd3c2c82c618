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
 * Displays the toolbar actions based on the current state of the Downloads screen.
 * When the search field is not visible and the mode is set to `Normal` the user will see
 * a settings button. When the mode is set to `Editing` the [ToolbarEditActions] are displayed.
 *
 * @param state The current [DownloadUIState].
 * @param store The [DownloadUIStore] that handles user download list actions.
 * @param config Configuration for the toolbar icons and text color.
 */
@Composable
internal fun ToolbarActionsContent(
    state: MutableState<DownloadUIState>,
    store: DownloadUIStore,
    config: ToolbarConfig,
) {
    // Settings shows only in Normal mode with search closed. Any other mode, or an open search
    // field, hides it.
    if (!state.value.isSearchFieldVisible && state.value.mode is DownloadUIState.Mode.Normal) {
        IconButton(
            onClick = { store.dispatch(DownloadUIAction.SettingsClicked) },
            contentDescription = stringResource(
                id = R.string.download_navigate_settings_description,
            ),
        ) {
            config.iconSettings()
        }
    }

    // This is checked apart from search visibility, so edit actions still appear in Editing mode
    // while the search field is open.
    if (state.value.mode is DownloadUIState.Mode.Editing) {
        // On exit, DynamicToolbarRemoved is dispatched before ExitEditMode, in that order, on
        // every click.
        ToolbarEditActions(
            store = store,
            config = config,
            onExitButtonClick = {
                store.dispatch(DownloadUIAction.DynamicToolbarRemoved)
                store.dispatch(
                    DownloadUIAction.ExitEditMode,
                )
            },
        )
    }
}
