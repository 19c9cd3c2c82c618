/*
 * Checks the tab actions settings. Switching the close action off in the selection list stores its
 * key as hidden, both in DejavuSettings and in its preferences, and the more menu editor lists the
 * back to pinned page entry just once. The order-0 rule calls forgetDejavuSingletons before the
 * activity rule starts.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DejavuTabActionsFragmentTest {
    @get:Rule(order = 0)
    val forget = object : ExternalResource() {
        override fun before() = forgetDejavuSingletons()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `switching an action off on the selection list hides it from the selection menu`() {
        val activity = rule.activity
        rule.runOnUiThread { activity.navController.navigate(R.id.dejavuTabActionsFragment) }
        rule.waitForIdle()
        // More than one node may carry the selection label, so only the first one is scrolled to
        // and tapped.
        rule.onAllNodesWithText(activity.getString(R.string.dejavu_place_selection)).onFirst().performScrollTo().performClick()
        rule.waitForIdle()
        // The tap opens the selection action list.
        assertEquals(R.id.dejavu_action_list_selection, activity.navController.currentDestination?.id)

        // Tapping the close tab row switches that action off.
        rule.onNodeWithText(activity.getString(R.string.mozac_close_tab)).performScrollTo().performClick()
        rule.waitForIdle()

        val settings = DejavuSettings[activity]
        // Hidden actions are kept by key, and close is the key of the close tab row.
        assertTrue("close" in settings.hiddenSelectionKeys.value)
        // The hidden keys are also persisted as a string set under hidden_selection_actions.
        assertTrue("close" in settings.prefs.getStringSet("hidden_selection_actions", null)!!)
    }

    @Test
    fun `the more menu editor offers Back to pinned page once`() {
        val activity = rule.activity
        rule.runOnUiThread { activity.navController.navigate(R.id.dejavu_more_menu_graph) }
        rule.waitForIdle()

        // Exactly one node carries the reset pin label, so the entry is neither missing nor
        // repeated.
        assertEquals(1, rule.onAllNodesWithText(activity.getString(R.string.dejavu_tab_action_reset_pin)).fetchSemanticsNodes().size)
    }
}
