/*
 * Picks a sleep time and an awake tab limit on the tab sleep page, then checks that both reach
 * DejavuSettings and its shared preferences.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.robolectric.RobolectricTestRunner
import org.mozilla.fenix.dejavu.markFirstRunDone

@RunWith(RobolectricTestRunner::class)
class DejavuTabSleepFragmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `choosing a sleep time and an awake limit on the tab sleep page saves them`() {
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.dejavu_tab_sleep_graph) }
        rule.waitForIdle()
        val activity = rule.activity

        // As the asserts below show, the after-an-hour option maps to 60 minutes and the limit-6
        // option maps to 6 awake tabs.
        rule.onNodeWithText(activity.getString(R.string.dejavu_tab_sleep_after_hour)).performScrollTo().performClick()
        rule.onNodeWithText(activity.getString(R.string.dejavu_tab_sleep_limit_6)).performScrollTo().performClick()
        rule.waitForIdle()

        val settings = DejavuSettings[activity]
        assertEquals(60, settings.tabSleepMinutes.value)
        assertEquals(6, settings.awakeTabLimit.value)
        // A key that was never written would read as the -1 default, so a match proves each value
        // was written.
        assertEquals(60, settings.prefs.getInt("tab_sleep_minutes", -1))
        assertEquals(6, settings.prefs.getInt("awake_tab_limit", -1))
    }
}
