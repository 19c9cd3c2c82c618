package org.mozilla.fenix.dejavu.welcome

import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/**
 * kind picks the behaviour: 0 maps a theme and wallpaper pair to a background value.
 */
internal class WelcomeFlowSelectorLambda(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (this.kind == 0.toByte()) {
            // With kind 0, value must be a Pair, or the cast throws ClassCastException.
            val pair = value as Pair<*, *>
            val theme: WorkspaceTheme? = pair.first as WorkspaceTheme?
            val wallpaper: WorkspaceWallpaper? = pair.second as WorkspaceWallpaper?
            // A wallpaper wins over the theme's colors
            return if (wallpaper != null) wallpaper.file else theme?.colors
        }
        // Any other kind is an empty placement block
        return Unit
    }
}
