/*
 * Saves one more-menu row through DejavuSettings, opens a tab from the home, and opens the menu by
 * calling the address field's "More options" custom action. The test expects the menu dialog
 * destination, finds the row's Forward entry, taps Desktop site, and then reads desktop mode from
 * the browser store for that tab.
 */
package org.mozilla.fenix.dejavu.menu

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The more menu's grid, opened by the address field's "More options" action. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuGridTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `a line saved in the more-menu editor shows in the menu that More options opens, and its entry runs`() {
        // One row with two keys: Forward only has to appear, while Desktop site is tapped and its
        // effect checked.
        DejavuSettings[app].setMoreMenuRows(listOf(listOf("desktop_site", "forward")))
        val id = app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()

        // The field is found as the node that defines custom actions; fetchSemanticsNode fails
        // unless exactly one node matches.
        val field = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)).fetchSemanticsNode()
        // The action found by its "More options" label is called on the UI thread, the way an
        // accessibility service would run it.
        rule.runOnUiThread { field.config[SemanticsActions.CustomActions].first { it.label == "More options" }.action() }
        rule.waitForIdle()
        // The menu opens as a navigation destination, so the nav controller's current id shows it
        // is up.
        assertEquals(R.id.menuDialogFragment, rule.activity.navController.currentDestination?.id)
        rule.onNodeWithText("Forward").assertExists()

        rule.onNodeWithText("Desktop site").performClick()
        rule.waitForIdle()

        // The flag is read from the store for the tab id that addTab returned.
        assertTrue(app.components.core.store.state.tabs.first { it.id == id }.content.desktopMode)
    }
}
