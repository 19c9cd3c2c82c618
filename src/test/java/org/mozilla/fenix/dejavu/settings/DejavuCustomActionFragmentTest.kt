/*
 * Drives the tab actions page in a Robolectric HomeActivity to add a custom action through its
 * form, then checks where that action ends up: in DejavuSettings, in its shared preferences and on
 * the page's list. The order-0 rule calls forgetDejavuSingletons before the compose rule at order
 * 1 launches the activity, and the single() check below relies on that fresh start with no custom
 * actions.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.HttpMethod
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DejavuCustomActionFragmentTest {
    @get:Rule(order = 0)
    val forget = object : ExternalResource() {
        override fun before() = forgetDejavuSingletons()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `a custom action added from the tab actions page is saved and offered as an action`() {
        val activity = rule.activity
        rule.runOnUiThread { activity.navController.navigate(R.id.dejavuTabActionsFragment) }
        rule.waitForIdle()
        rule.onNodeWithText(activity.getString(R.string.dejavu_custom_action_add)).performClick()
        rule.waitForIdle()

        // Text fields are matched by their set-text action in composition order. Index 0 takes the
        // action's name and index 1 takes the URL prefix.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Archive")
        fields[1].performTextInput("https://example.com/save?u=")
        rule.onNodeWithText("POST").performClick()
        rule.onNodeWithText("{url}").performScrollTo().performClick()
        rule.onNodeWithText(activity.getString(R.string.dejavu_save)).performScrollTo().performClick()
        rule.waitForIdle()

        // Saving returns to the tab actions page rather than leaving the form open.
        assertEquals(R.id.dejavuTabActionsFragment, activity.navController.currentDestination?.id)
        val settings = DejavuSettings[activity]
        val saved = settings.customActions.value.single()
        assertEquals("https://example.com/save?u={url}", saved.url)
        assertEquals(HttpMethod.POST, saved.method)
        // The action is persisted as a string under custom_actions; only its name is checked
        // inside that string.
        assertTrue(settings.prefs.getString("custom_actions", null)!!.contains("Archive"))
        // performScrollTo fails when no node shows Archive, so this line checks that the new
        // action is listed on the page.
        rule.onNodeWithText("Archive").performScrollTo()
    }
}
