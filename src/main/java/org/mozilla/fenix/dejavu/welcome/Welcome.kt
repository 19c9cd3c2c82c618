/*
 * Decides whether the welcome screen is due and preloads icons for pinned starter sites. isDue
 * checks the skip flag first, then compares the last seen version with "3.0". loadStarterIcons
 * reads the repository's current state once and requests favicons.
 */
package org.mozilla.fenix.dejavu.welcome

import android.content.Context
import mozilla.components.browser.icons.IconRequest
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.StarterWorkspaces
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.ext.application

object Welcome {
    fun isDue(lastVersion: String?, skipped: Boolean, checkVersion: Boolean): Boolean {
        if (skipped) return false
        // When version checking is off or no version was recorded, anything not skipped is due.
        if (!checkVersion || lastVersion == null) return true
        // Due when the last seen version is older than the current one; missing or
        // non-numeric parts count as 0.
        fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }
        val latest = parts("3.0")
        val last = parts(lastVersion)
        val n = maxOf(last.size, latest.size)
        for (i in 0 until n) {
            // Example: "2.9" gives [2,9], and 2 < 3 decides it is due; "3" is padded to [3,0],
            // ties, and is not due.
            val d = last.getOrElse(i) { 0 }.compareTo(latest.getOrElse(i) { 0 })
            if (d != 0) return d < 0
        }
        return false
    }

    var openedAtStart = false

    fun loadStarterIcons(context: Context, repository: WorkspaceRepository) {
        val ws: WorkspaceState = repository.state.value
        // Keeps only starter pins that have a url.
        val starterUrls = ws.pins.filter { it: PinnedItem -> it.id in ws.starters }
            .mapNotNull { it.url }
            .toSet()
        if (starterUrls.isEmpty()) return
        val icons = context.application.components.core.icons
        val all = StarterWorkspaces.Essentials + StarterWorkspaces.Tools
        // Each matching site's own icon is passed as a favicon resource.
        all.filter { it.url in starterUrls }.forEach { site ->
            icons.loadIcon(IconRequest(site.url, resources = listOf(
                IconRequest.Resource(site.icon, type = IconRequest.Resource.Type.FAVICON))))
        }
    }
}
