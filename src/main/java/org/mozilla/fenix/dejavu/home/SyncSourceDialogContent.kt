/*
 * Renders SyncSourceDialog from four Compose state holders. Because invoke reads their values, the
 * dialog recomposes whenever the sync status, the workspaces or the open tabs change.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import org.mozilla.fenix.dejavu.sync.DejavuSyncStatus
import org.mozilla.fenix.dejavu.sync.SyncSourceDialog
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** Shows the sync source dialog for the current sync status and workspaces. */
class SyncSourceDialogContent(private val view: ComposeView,
                              private val syncStatus: MutableState<DejavuSyncStatus>,
                              private val workspaceState: MutableState<WorkspaceState>,
                              private val normalTabs: MutableState<List<TabSessionState>>) {

    @Composable
    operator fun invoke() {
        // The chooser and dismiss handlers are remembered per view, so they are built once and
        // reused across recompositions instead of being recreated each time.
        SyncSourceDialog(syncStatus.value, workspaceState.value, normalTabs.value,
                remember(view) { syncSourceChooser(view) }, remember(view) { syncSourceDismissHandler(view) })
    }
}
