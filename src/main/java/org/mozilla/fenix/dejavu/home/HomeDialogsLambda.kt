/*
 * Captures everything HomeDialogs needs and, when invoked in composition, draws HomeDialogs with
 * those captured values.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

class HomeDialogsLambda(
    val state: HomeDialog,
    val workspaceState: WorkspaceState,
    val containers: Map<String, ContainerRecord>,
    val wallpapers: Map<String, WorkspaceWallpaper>,
    val workspaceInteractor: DejavuHomeInteractor,
    val onDismiss: () -> Unit,
    // Accepted for the constructor shape only; never read.
    changed: Int,
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order must stay in step with the
        // parameter list of HomeDialogs.
        HomeDialogs(state, workspaceState, containers, wallpapers, workspaceInteractor, onDismiss)
    }
}
