/*
 * Follows the first-run welcome in HomeActivity by tapping through its pages with the Compose
 * clock held. It then checks the shared stores directly: the workspace repository for the look
 * page's colour, and the browser store's search state for the search page's pick.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.dejavu.home.themePresets
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import org.robolectric.RobolectricTestRunner

/** The welcome's search page offers the bundled engines; its look page saves into the app's one workspace store, so the home shows a pick at once. */
@RunWith(RobolectricTestRunner::class)
class WelcomeSharedStoresTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { forgetDejavuSingletons() }

    /**
     * Taps the node showing label, then moves the paused clock one second so the tap's transition
     * finishes before the next lookup.
     */
    private fun tap(label: String) {
        rule.onNodeWithText(label).performClick()
        rule.mainClock.advanceTimeBy(1_000L)
    }

    @Test
    fun `a colour picked in the welcome is the home workspace's theme without a restart`() {
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(1_000L)
        tap("Start")
        tap("Next")
        tap(rule.activity.getString(R.string.dejavu_workspace_theme_color))
        // The fourth node carrying the colour description; the assertion below expects it to apply
        // themePresets[2].
        rule.onAllNodesWithContentDescription(rule.activity.getString(R.string.dejavu_workspace_theme_color))[3].performClick()
        rule.mainClock.advanceTimeBy(1_000L)
        tap("Skip")

        assertEquals(R.id.homeFragment, rule.activity.navController.currentDestination?.id)
        // Reads the active workspace from the repository the welcome wrote to, with no restart in
        // between.
        assertEquals(themePresets[2].colors, WorkspaceRepository.get(rule.activity).state.value.activeWorkspace?.theme?.colors)
    }

    @Test
    fun `the search page lists the bundled engines and the pick becomes the default`() {
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(1_000L)
        tap("Start")
        rule.onNodeWithText("Google").assertExists()
        // The search page is the first after Start; tapping an engine picks it, and tap then moves
        // the clock on.
        tap("DuckDuckGo")

        val search = rule.activity.components.core.store.state.search
        assertTrue(search.complete)
        assertEquals("ddg", search.selectedOrDefaultSearchEngine?.id)
    }
}
