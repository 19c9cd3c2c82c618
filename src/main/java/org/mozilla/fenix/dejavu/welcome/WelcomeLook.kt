/*
 * Keeps a draft theme and wallpaper for one workspace in Compose state, apart from the last saved
 * values. The show and set methods change only the draft, which callers read through theme and
 * wallpaper. save() writes each changed draft value to the repository or wallpaper store, then
 * moves the saved baseline.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.mutableStateOf
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers

class WelcomeLook(
    val repository: WorkspaceRepository,
    val wallpapers: WorkspaceWallpapers,
    val workspaceId: String,
    savedTheme: WorkspaceTheme?,
    savedWallpaper: WorkspaceWallpaper?
) {
    val themeState = mutableStateOf(savedTheme)
    val wallpaperState = mutableStateOf(savedWallpaper)

    /**
     * save() compares against this baseline, and it starts equal to the draft, so a fresh instance
     * saves nothing.
     */
    var savedTheme = savedTheme
    var savedWallpaper = savedWallpaper

    val theme: WorkspaceTheme?
        get() = themeState.value

    val wallpaper: WorkspaceWallpaper?
        get() = wallpaperState.value

    fun save() {
        if (theme != savedTheme) {
            val workspace = repository.state.value.workspaces.find { workspace -> workspace.id == workspaceId }
            if (workspace != null) {
                val id = workspace.id
                val name = workspace.name
                val containerId = workspace.containerId
                val icon = workspace.icon
                // Only the workspace whose id matches is copied, with its own name, container and
                // icon and the draft theme.
                val newTheme = theme
                // Replace the stored workspace with one carrying the new theme
                repository.mutate({ state ->
                    state.copy(workspaces = state.workspaces.map { if (it.id == id) it.copy(name = name, containerId = containerId, icon = icon, theme = newTheme) else it })
                }, false)
            }
            // The baseline moves even when no workspace has workspaceId, so a later save() will
            // not retry.
            savedTheme = theme
        }
        if (wallpaper != savedWallpaper) {
            wallpapers.set(workspaceId, wallpaper)
            savedWallpaper = wallpaper
        }
    }

    fun showTheme(theme: WorkspaceTheme) {
        themeState.value = theme
    }

    /**
     * Keeps the current opacity and texture, or 0.35 and 0 when there is no theme yet.
     */
    fun showTheme(colors: List<Int>) =
        showTheme(WorkspaceTheme(colors = colors, opacity = theme?.opacity ?: 0.35f, texture = theme?.texture ?: 0f))

    fun setIntensity(intensity: Float) {
        // With no wallpaper shown this stays null, so the intensity is dropped.
        wallpaperState.value = wallpaper?.copy(intensity = intensity)
    }

    fun showWallpaper(wallpaper: WorkspaceWallpaper?) {
        // Cleanup wallpaper files that are no longer going to be used
        val old = this.wallpaper
        // The previous draft file is discarded only if it is neither the incoming file nor the
        // saved one.
        if (old != null) {
            val file = old.file
            file
                .takeIf { it != wallpaper?.file }
                ?.takeIf { it != savedWallpaper?.file }
                ?.let(wallpapers::discard)
        }
        // Use new wallpaper
        wallpaperState.value = wallpaper
        // Derive theme from wallpaper
        val colors = wallpaper?.colors?.takeIf { it.isNotEmpty() }
        // Null or empty colours leave the theme unchanged.
        if (colors != null) {
            themeState.value = WorkspaceTheme(
                colors = colors,
                opacity = theme?.opacity ?: 0.35f,
                texture = theme?.texture ?: 0f
            )
        }
    }
}
