/*
 * Opens the wallpaper picker by setting its shared open flag to true.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class HomeDialogsKtLambda27(
    private val `$wallpaperPickerOpen$delegate`: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        `$wallpaperPickerOpen$delegate`.value = true
    }
}
