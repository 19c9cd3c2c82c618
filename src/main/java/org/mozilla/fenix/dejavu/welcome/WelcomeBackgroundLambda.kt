/*
 * Paints the welcome flow's full-screen background for one AnimatedContent target. A solid fill
 * goes underneath. On top is either the wallpaper with a veil over it, or the theme drawn with the
 * gradient as grain.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ShaderBrush
import org.mozilla.fenix.dejavu.home.WallpaperImage
import org.mozilla.fenix.dejavu.home.drawVeil
import org.mozilla.fenix.dejavu.home.drawWorkspaceTheme
import org.mozilla.fenix.dejavu.home.veilOf
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/** The animated backdrop: the wallpaper under its veil, or the theme's gradient when there is none. */
@Composable
internal fun AnimatedContentScope.WelcomeBackground(
    target: Pair<WorkspaceTheme?, WorkspaceWallpaper?>,
    background: Color,
    veilColor: Color,
    gradient: ShaderBrush,
) {
    // When both parts are non-null, the wallpaper wins and the theme is ignored.
    val (theme, wallpaper) = target
    // One shared modifier makes every layer cover the same area.
    val size = Modifier.fillMaxSize()
    Box(size.background(background, RectangleShape), contentAlignment = Alignment.TopStart) {
        if (wallpaper != null) {
            WallpaperImage(wallpaper, size)
            // Keyed on all three inputs, so the veil is recomputed only when one of them changes.
            val veil = remember(wallpaper, background, veilColor) {
                veilOf(wallpaper, background, veilColor)
            }
            // The Spacer is drawn after the image, so the veil lands on top; its colors fill both
            // color arguments.
            Spacer(size.drawBehind { drawVeil(veil.colors, veil.colors, 0f, veil.alpha) })
        } else {
            // Without a wallpaper the theme is drawn even when it is null.
            Spacer(size.drawBehind { drawWorkspaceTheme(theme = theme, grain = gradient) })
        }
    }
}
