/*
 * Slider handler that changes only the intensity of the picked wallpaper.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

internal class HomeDialogsKtLambda25(
    private val `$picked$delegate`: MutableState<WorkspaceWallpaper?>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val current: WorkspaceWallpaper? = `$picked$delegate`.value
        // With no wallpaper picked the state stays null and the value is dropped.
        `$picked$delegate`.value = current?.copy(intensity = value)
    }
}
