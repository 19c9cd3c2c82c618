package org.mozilla.fenix.dejavu.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/** The workspace look that Dejavu dialogs and menus are tinted with; null leaves them plain. */
val LocalPopupTheme = compositionLocalOf<WorkspaceTheme?> { null }

/** The theme of the workspace [workspaceId] (null for none), following the workspace's changes. */
@Composable
fun workspacePopupTheme(workspaceId: String?): WorkspaceTheme? {
    val context = LocalContext.current
    val repository = remember(context) { WorkspaceRepository.get(context) }
    val state = repository.state.collectAsState().value
    return workspaceId?.let { id -> state.workspaces.firstOrNull { it.id == id }?.theme }
}

/** A look taken from [wallpaper]'s colours, as a wallpaper gives its workspace; null without colours. */
fun popupThemeOf(wallpaper: WorkspaceWallpaper?): WorkspaceTheme? =
    wallpaper?.colors?.takeIf { it.isNotEmpty() }?.let { WorkspaceTheme(it, 0.35f, 0f) }

/** Lays [theme]'s colours, at its opacity, over the popup's background. */
internal fun Modifier.popupTint(theme: WorkspaceTheme?): Modifier {
    val colors = theme?.colors?.map { Color(it).copy(alpha = theme.opacity) } ?: return this
    return when (colors.size) {
        0 -> this
        1 -> background(SolidColor(colors[0]))
        else -> background(Brush.verticalGradient(colors))
    }
}
