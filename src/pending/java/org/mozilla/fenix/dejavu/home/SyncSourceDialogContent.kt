package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import org.mozilla.fenix.dejavu.sync.DejavuSyncStatus
import org.mozilla.fenix.dejavu.sync.SyncSourceDialog
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** Shows the sync source dialog for the current sync status and workspaces. */
class SyncSourceDialogContent(private val view: ComposeView,
                              private val syncStatus: MutableState<DejavuSyncStatus>,
                              private val workspaceState: MutableState<WorkspaceState>,
                              private val workspaces: MutableState<List<Workspace>>) {

    @Composable
    operator fun invoke() {
        // Handlers are remembered per view so recomposition reuses the same callbacks. Reading
        // each .value subscribes this composable to all three states.
        SyncSourceDialog(syncStatus.value, workspaceState.value, workspaces.value,
                remember(view) { syncSourceSelectedHandler(view) }, remember(view) { syncSourceDismissHandler(view) })
    }
}
