/*
 * Recomposes WallpaperChoices for the captured look each time it is invoked.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

class WelcomePagesKtExternalSyntheticLambda11(
    val look: WelcomeLook,
    val changed: Int,
) {

    @Composable
    operator fun invoke() {
        WallpaperChoices(this.look)
    }
}
