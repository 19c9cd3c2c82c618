/*
 * Decides at home startup whether to open the welcome flow or, after an update, the feature tour,
 * and records in preferences what was shown. When the welcome is due and this is not an update, it
 * gives the work preset once, loads the starter icons and seeds wallpapers for starter workspaces.
 * The "whats_new_seen" preference is written before each navigation. Welcome.openedAtStart is
 * shared process-wide state that stops a second welcome navigation.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import androidx.navigation.NavController
import androidx.navigation.navOptions
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.features.FeatureTour
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.welcome.Welcome
import org.mozilla.fenix.dejavu.workspaces.StarterWorkspaces
import org.mozilla.fenix.dejavu.workspaces.WallpaperArt
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepositoryWorkPresetLambda
import org.mozilla.fenix.dejavu.workspaces.WorkspaceSerializer
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers

internal suspend fun setupWelcomeAndStarters(
    settings: DejavuSettings,
    updated: Boolean,
    composed: ComposeView,
    repository: WorkspaceRepository,
    wallpapers: WorkspaceWallpapers,
    nav: NavController,
) {
    val seen = settings.welcomeSeen.value
    if (Welcome.isDue(settings.prefs.getString("whats_new_seen", null), seen, updated)) {
        // Starter content is given only when this launch is not an update; an updated install can
        // still reach the welcome navigation below.
        if (!updated) {
            val context = composed.context
            val workName = context.getString(R.string.dejavu_container_work)
            val starterTitle = context.getString(R.string.dejavu_starter_folder)
            val prefs = repository.prefs
            // The flag is set before the mutation, so the work preset is added at most once even
            // if this runs again.
            if (!prefs.getBoolean("starters_given", false)) {
                prefs.edit { putBoolean("starters_given", true) }
                val now = System.currentTimeMillis()
                repository.mutate(WorkspaceRepositoryWorkPresetLambda(workName, starterTitle, now, repository), true)
            }
            Welcome.loadStarterIcons(context, repository)
            // Seed first wallpapers for the starter workspaces; ones that
            // already have a wallpaper are skipped.
            val starters = StarterWorkspaces.Essentials
            val state = repository.state.value
            // Only the first workspace can be the essentials workspace, and only if its theme is
            // Gold.
            val essentials = state.workspaces.firstOrNull()?.takeIf { it.theme == WorkspaceTheme.Gold }
            val work =
                state.workspaces.filter { it.id in state.starters && it.theme == StarterWorkspaces.WorkTheme }
            val seeds = buildMap {
                essentials?.let { put(it.id, WallpaperArt.GOLD) }
                work.forEach { put(it.id, WallpaperArt.AURORA) }
            }
            if (seeds.isNotEmpty()) {
                repository.prefs.edit { putString("state", WorkspaceSerializer.write(repository.state.value)) }
                val metrics = context.resources.displayMetrics
                // Records each seed's current change count, with 0 when there is none, e.g. {a: 2,
                // b: 0}; ids that already have a wallpaper stay here even though the seeds passed
                // below drop them.
                val before = LinkedHashMap(seeds.mapValues { (id, _) -> wallpapers.changes[id] ?: 0 })
                wallpapers.giveFirstWallpapers(
                    LinkedHashMap(seeds.filterKeys { it !in wallpapers.wallpapers.value }),
                    metrics.widthPixels,
                    metrics.heightPixels,
                    before,
                )
            }
        }
        // Open the welcome screen only once per process.
        if (!Welcome.openedAtStart) {
            // Set before navigating so a later call in this process skips the welcome.
            Welcome.openedAtStart = true
            // The welcome shows the current release, so its tour isn't due after it.
            settings.prefs.edit { putString("whats_new_seen", FeatureTour.Releases.last().version) }
            nav.navigate(R.id.dejavu_welcome_graph, null, navOptions { launchSingleTop = true })
        }
    } else {
        if (!settings.welcomeSeen.value) settings.setWelcomeSeen()
        // After an update, the feature tour shows once for the newest release not yet seen.
        val whatsNewSeen = settings.prefs.getString("whats_new_seen", null)
        // Here welcomeSeen is passed as false and updated as true, so the stored version is the
        // only input that varies.
        if (updated && Welcome.isDue(whatsNewSeen, false, true)) {
            settings.prefs.edit { putString("whats_new_seen", FeatureTour.Releases.last().version) }
            nav.navigate(R.id.dejavuFeatureTourFragment)
        }
    }
}
