package org.mozilla.fenix.dejavu

import android.content.Context
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.history.ClosedTabOrigins
import org.mozilla.fenix.dejavu.history.VisitOrigins
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.sync.DejavuSync
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/**
 * Browser setup for Dejavu: loads its stores, installs sync and forgets
 * what belongs to pages that were never visited.
 */
internal suspend fun dejavuBrowserMiddlewareSetup(
    context: Context,
    isVisited: suspend (List<String>) -> List<Boolean>,
) {
    val repository = WorkspaceRepository.get(context)
    // Initialize the settings singleton
    DejavuSettings.get(context)
    val dejavuStorage = DejavuContainerStorage.get(context)
    dejavuStorage.load()
    val visitOrigins = VisitOrigins.get(context)
    visitOrigins.load()
    val closedOrigins = ClosedTabOrigins.get(context)
    closedOrigins.load()
    // Kaizen Sync (Spaces + Zen)
    DejavuSync.install(context)
    // Pruning runs after every store has loaded, so it works on the stored entries.
    visitOrigins.forgetUnvisited(isVisited)
    // The same visited check is applied to the workspace's open pages.
    repository.forgetUnvisitedOpenPages(isVisited)
}
