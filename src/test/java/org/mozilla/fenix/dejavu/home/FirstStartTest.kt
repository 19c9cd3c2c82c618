/*
 * Checks what a launch of HomeActivity produces when forgetDejavuSingletons runs just before it.
 * The Compose clock is held and moved by hand, so the navigation destination is read after a set
 * span. The test then checks the first workspace and its starter pins in WorkspaceRepository,
 * waits for WorkspaceWallpapers to hold an entry for that workspace, taps Skip, and expects to
 * land on the home fragment.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers
import org.robolectric.RobolectricTestRunner

/** The app's first start: the home opens the welcome and gives the starter workspace, pins and wallpaper. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    /**
     * The also block runs when the field is initialised, before the rule launches the activity, so
     * forgetDejavuSingletons is always called ahead of HomeActivity's start.
     */
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { forgetDejavuSingletons() }

    @Test
    fun `the first start opens the welcome, and the starters are in the workspaces behind it`() {
        // With autoAdvance off, Compose time moves only through advanceTimeBy, so the destination
        // is read after exactly 1000 ms of Compose time.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(1_000L)
        assertEquals(R.id.dejavu_welcome_graph, rule.activity.navController.currentDestination?.id)
        val state = WorkspaceRepository.get(rule.activity).state.value
        assertEquals("Work", state.workspaces.first().name)
        // Titles are gathered into a HashSet, so order and repeated titles are ignored; all seven
        // titles must be present and no others.
        assertEquals(setOf("Folder", "OpenStreetMap", "Google Translate", "Windy", "YouTube", "X", "Instagram"),
            state.pins.mapTo(HashSet()) { it.title })
        // The starter work workspace holds the tools folder, and is given its first wallpaper in the background.
        val work = state.workspaces.first().id
        // single fails if no pin or more than one pin is titled Folder.
        assertEquals(work, state.pins.single { it.title == "Folder" }.workspaceId)
        // The wallpaper comes asynchronously, so the map is polled for up to 5000 ms; the test
        // fails on timeout if no entry keyed by the work workspace's id appears.
        rule.waitUntil(5_000L) { WorkspaceWallpapers.get(rule.activity).wallpapers.value.containsKey(work) }

        rule.onNodeWithText("Skip").performClick()
        // Another Compose second lets the navigation started by Skip settle before the destination
        // is read.
        rule.mainClock.advanceTimeBy(1_000L)
        assertEquals(R.id.homeFragment, rule.activity.navController.currentDestination?.id)
    }
}
