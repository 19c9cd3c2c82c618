/*
 * The pick is first handed on, then stored in the shared state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/** Applies a picked wallpaper, keeping the intensity of the current one if there is one. */
internal class HomeDialogsKtLambda24(
    private val `$onPicked`: (WorkspaceWallpaper?) -> Unit,
    private val `$picked$delegate`: MutableState<WorkspaceWallpaper?>,
    private val wallpaper: WorkspaceWallpaper,
) : (WorkspaceWallpaper) -> Unit {
    override fun invoke(picked: WorkspaceWallpaper) {
        val file = picked.file
        // Runs before the state is updated, so this call still sees the previous pick in the
        // state.
        workspaceDialogDropPicked(
            `$onPicked`,
            `$picked$delegate`,
            wallpaper,
            file,
        )
        val current: WorkspaceWallpaper? = `$picked$delegate`.value
        // With no earlier pick, current is null and the new pick keeps its own intensity; an
        // earlier pick at 0.4 followed by a new one at 1.0 stores the new wallpaper at 0.4.
        `$picked$delegate`.value = picked.copy(intensity = (current ?: picked).intensity)
    }
}
