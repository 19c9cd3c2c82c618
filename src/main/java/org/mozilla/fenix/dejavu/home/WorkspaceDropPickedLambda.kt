/*
 * Runs workspaceDialogDropPicked with the held callback, state and wallpaper, passing null as its
 * last argument, and calls onDone only after that call returns.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

@Suppress("NOTHING_TO_INLINE")
class WorkspaceDropPickedLambda(
    val onDone: () -> Unit,
    val onPicked: (WorkspaceWallpaper?) -> Unit,
    val state: MutableState<WorkspaceWallpaper?>,
    val wallpaper: WorkspaceWallpaper?,
) : Function0<Unit> {
    override operator fun invoke() {
        workspaceDialogDropPicked(onPicked, state, wallpaper, null)
        onDone()
    }
}
