/*
 * Opens the tabs and workspaces page and checks three things. Its tabs row summary follows the
 * close-after-one-week setting, its list draws cards, and its tab sleep row navigates to the tab
 * sleep graph.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.preference.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.settings
import org.robolectric.RobolectricTestRunner
import org.mozilla.fenix.dejavu.markFirstRunDone

@RunWith(RobolectricTestRunner::class)
class DejavuTabsWorkspacesFragmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `the tabs and workspaces page sums up the settings, shows cards and opens tab sleep`() {
        val activity = rule.activity
        // The setting is changed before the page opens, so the summary checked below reflects it.
        activity.settings().closeTabsAfterOneWeek = true
        rule.runOnUiThread { activity.navController.navigate(R.id.dejavuTabsWorkspacesFragment) }
        rule.waitForIdle()

        rule.runOnUiThread {
            val fragment = activity.navHost.childFragmentManager.primaryNavigationFragment as DejavuTabsWorkspacesFragment
            val tabs = fragment.findPreference<Preference>(activity.getString(R.string.pref_key_tabs))!!
            assertEquals(activity.getString(R.string.close_tabs_after_one_week_summary), tabs.summary)
            val list = fragment.listView
            // The list counts as carded if any one of its item decorations is a CardDecoration.
            assertTrue((0 until list.itemDecorationCount).any { list.getItemDecorationAt(it) is CardDecoration })
            val sleep = fragment.findPreference<Preference>(activity.getString(R.string.pref_key_dejavu_tab_sleep))!!
            // Calls the click handler directly instead of tapping, and the navigation it triggers
            // is checked after idle.
            fragment.onPreferenceTreeClick(sleep)
        }
        rule.waitForIdle()

        assertEquals(R.id.dejavu_tab_sleep_graph, activity.navController.currentDestination?.id)
    }
}
