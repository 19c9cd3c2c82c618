/*
 * Shows the sync source dialog as a composable. It feeds the dialog three live inputs: workspace
 * state, the browser store's non-private tabs and DejavuSync.status. Each is held as Compose
 * state, so the dialog recomposes when any of them changes. Choosing a source passes the choice to
 * DejavuSync.chooseSource. Both choosing and dismissing then remove the overlay from the
 * container.
 */
package org.mozilla.fenix.dejavu.sync

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.dejavu.settings.workspaceRepository
import org.mozilla.fenix.dejavu.ui.LocalPopupTheme
import org.mozilla.fenix.dejavu.ui.workspacePopupTheme
import org.mozilla.fenix.ext.application
import org.mozilla.fenix.theme.FirefoxTheme

/** The sync source chooser, shown as an overlay in [container]. */
@Composable
fun DejavuAccountSyncContent(
    sync: DejavuAccountSync,
    container: ViewGroup,
    overlay: ComposeView,
) {
    FirefoxTheme {
        // remember keeps the repository lookup to once while this composable stays in composition.
        val repository = remember { sync.fragment.workspaceRepository() }
        val workspaces = repository.state.collectAsState()
        // The false argument picks only non-private tabs.
        val normalTabs = sync.fragment.requireContext().application.components.core.store
            .observeAsComposableState { state -> state.getNormalOrPrivateTabs(false) }
        val status = DejavuSync.status.collectAsState()

        // The dialog follows the active workspace's popup theme.
        CompositionLocalProvider(
            LocalPopupTheme provides workspacePopupTheme(workspaces.value.activeWorkspaceId),
        ) {
            // Removing the overlay is posted to the container instead of done at once, so the
            // ComposeView hosting this dialog is not taken out from inside its own callback.
            SyncSourceDialog(
                status = status.value,
                workspaces = workspaces.value,
                normalTabs = normalTabs.value,
                onChosen = { chosen, start ->
                    DejavuSync.chooseSource(sync.fragment.requireContext(), chosen, start)
                    container.post { container.removeView(overlay) }
                },
                onDismiss = { container.post { container.removeView(overlay) } },
            )
        }
    }
}
