package org.mozilla.fenix.dejavu

import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips
import org.mozilla.fenix.dejavu.history.ClosedTabOrigins
import org.mozilla.fenix.dejavu.history.VisitOrigins
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.sync.DejavuSync
import org.mozilla.fenix.dejavu.sync.DejavuSyncStatus
import org.mozilla.fenix.dejavu.welcome.Welcome
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers

/**
 * Each Robolectric test gets a new Application; the app's process-wide stores must follow it, so
 * tests forget the ones an earlier test made.
 */
fun forgetDejavuSingletons() {
    listOf(
        WorkspaceRepository::class.java, DejavuContainerStorage::class.java, DejavuSettings::class.java,
        ClosedTabOrigins::class.java, VisitOrigins::class.java, WorkspaceWallpapers::class.java,
    ).forEach { owner ->
        owner.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    // Sync lives as long as the process: it is installed again, signed out, for the new app.
    DejavuSync::class.java.getDeclaredField("engine").apply { isAccessible = true }.set(DejavuSync, null)
    DejavuSync._status.value = DejavuSyncStatus()
    SilentlyClosedTabs.tabIds.clear()
    Welcome.openedAtStart = false
    Tips.targets.clear()
    Tips.closed.clear()
    Tips.shown = null
}

/**
 * Forgets the singletons and marks the first run done, as leaving the welcome and each tip's
 * "Got it" do: the app starts on a home that shows no tip.
 */
fun markFirstRunDone() {
    forgetDejavuSingletons()
    DejavuSettings[ApplicationProvider.getApplicationContext()].setWelcomeSeen()
    Tip.entries.forEach(Tips::done)
}

/** A rule that runs [markFirstRunDone] before each test, ahead of the activity rule. */
fun firstRunDone(): TestRule = object : ExternalResource() {
    override fun before() = markFirstRunDone()
}
