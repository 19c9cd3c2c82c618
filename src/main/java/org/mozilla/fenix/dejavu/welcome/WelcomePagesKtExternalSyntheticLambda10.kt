/*
 * One callback with two behaviours chosen by lambdaId. Id 0 applies a picked wallpaper to the
 * captured WelcomeLook. Any other id pairs the captured package name with an incoming fingerprint
 * string to make an Android asset descriptor.
 */
package org.mozilla.fenix.dejavu.welcome

import mozilla.components.service.digitalassetlinks.AssetDescriptor
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

class WelcomePagesKtExternalSyntheticLambda10(
    val captured: Any?,
    val lambdaId: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (this.lambdaId.toInt()) {
            0 -> {
                val welcomeLook = this.captured as WelcomeLook
                val workspaceWallpaper = obj as WorkspaceWallpaper?
                val shownWallpaper: WorkspaceWallpaper?
                if (workspaceWallpaper != null) {
                    // Keep the intensity of the wallpaper already shown, if any
                    val wallpaper = welcomeLook.wallpaper
                    // When no wallpaper is shown yet, the picked wallpaper keeps its own
                    // intensity.
                    shownWallpaper = workspaceWallpaper.copy(
                        intensity = (wallpaper ?: workspaceWallpaper).intensity,
                    )
                } else {
                    // A null pick clears the wallpaper.
                    shownWallpaper = null
                }
                welcomeLook.showWallpaper(shownWallpaper)
                return Unit
            }
            else -> {
                val packageName = this.captured as String
                val fingerprint = obj as String
                return AssetDescriptor.Android(packageName, fingerprint)
            }
        }
    }
}
