package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/**
 * Maps a pager page to its wallpaper through [wallpaperAt], bound to the
 * private index, the workspace state and the wallpapers by workspace id.
 */
internal class WallpaperAtFunction(
    private val privateIndex: Int?,
    private val state: WorkspaceState,
    private val wallpapers: Map<String, WorkspaceWallpaper>,
) : (Int) -> WorkspaceWallpaper? {
    /**
     * The private index, state and wallpapers are fixed at construction, so newer values need a
     * new instance.
     */
    override fun invoke(page: Int): WorkspaceWallpaper? {
        return wallpaperAt(privateIndex, state, wallpapers, page)
    }
}
