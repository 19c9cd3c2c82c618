/*
 * Collects the workspace dialog's edited fields into one save call. It first decides whether a
 * wallpaper is kept, then derives the final theme from that wallpaper, and finally passes name,
 * subtitle, emoji, theme and wallpaper to onSave.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

@Suppress("NOTHING_TO_INLINE")
class WorkspaceSaveActionLambda(
    val onSave: Function5<String, String?, String?, WorkspaceTheme?, WorkspaceWallpaper?, Unit>,
    val wallpaperState: MutableState<WorkspaceWallpaper?>,
    val hasWallpaper: MutableState<Boolean>,
    val onPicked: (WorkspaceWallpaper?) -> Unit,
    val wallpaper: WorkspaceWallpaper?,
    val themeState: MutableState<WorkspaceTheme?>,
    val nameState: MutableState<String>,
    val subtitleState: MutableState<String?>,
    val emojiState: MutableState<String?>,
) : Function0<Unit> {
    override operator fun invoke() {
        // The stored wallpaper counts only while hasWallpaper is true; otherwise autoWallpaper is
        // null even if wallpaperState holds a value.
        val autoWallpaper = wallpaperState.value?.takeIf { hasWallpaper.value }
        if (autoWallpaper == null) {
            // With no wallpaper kept, this drop step runs before the theme is worked out and
            // before onSave is called.
            workspaceDialogDropPicked(onPicked, wallpaperState, wallpaper, null)
        }
        // A wallpaper with colors replaces the theme gradient, keeping opacity and texture.
        val finalTheme = autoWallpaper?.colors?.ifEmpty { null }?.let {
            // For example, wallpaper colors [A, B] with a theme at opacity 0.6 give
            // WorkspaceTheme([A, B], 0.6, current texture); an empty color list falls back to
            // themeState.value.
            WorkspaceTheme(it, themeState.value?.opacity ?: 0.35f, themeState.value?.texture ?: 0.0f)
        } ?: themeState.value
        // The wallpaper passed here is autoWallpaper, so it is null whenever hasWallpaper is
        // false.
        onSave(
            nameState.value,
            subtitleState.value,
            emojiState.value,
            finalTheme,
            autoWallpaper,
        )
    }
}
