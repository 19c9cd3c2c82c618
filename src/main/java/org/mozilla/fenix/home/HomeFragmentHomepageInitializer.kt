package org.mozilla.fenix.home

import android.content.Context
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.home.loadContainerStorage
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers

/** Readies what the home screen shows before its first use: the containers and the wallpapers. */
class HomeFragmentHomepageInitializer(private val context: Context) {
    suspend fun initialize() {
        loadContainerStorage(DejavuContainerStorage.get(context))
        WorkspaceWallpapers.get(context).tidied.join()
    }
}
