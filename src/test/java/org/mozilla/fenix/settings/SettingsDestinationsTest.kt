/*
 * Drives settings through HomeActivity: settings open from the home's settings button, rows are
 * tapped by preference key, and the test checks the screens and values they lead to. current is
 * the nav host's primary fragment, and tapRow casts it to PreferenceFragmentCompat, so tapRow
 * works only while a preference page is on top. One test sets when tabs close and checks the tabs
 * row's summary after going back. A second navigates to a list of destinations and global actions
 * in turn, and a third seeds the SDK's available experiments and opens one's branches.
 */
package org.mozilla.fenix.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.experiments.nimbus.AvailableExperiment
import org.mozilla.experiments.nimbus.ExperimentBranch
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.ext.settings
import org.robolectric.RobolectricTestRunner

/** The pages that the settings open, the graph's global actions, and the experiments screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsDestinationsTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * A getter, read again on each use, since the primary fragment changes with every navigation.
     */
    private val current get() = rule.activity.navHost.childFragmentManager.primaryNavigationFragment

    /** Taps the row [key] of the settings page on screen. */
    private fun tapRow(key: Int) {
        val page = current as PreferenceFragmentCompat
        // Calls onPreferenceTreeClick directly on the UI thread instead of touching a view, so the
        // row need not be on screen. The !! fails at once when the page has no preference with
        // that key.
        rule.runOnUiThread { page.onPreferenceTreeClick(page.findPreference<Preference>(page.getString(key))!!) }
        rule.waitForIdle()
    }

    private fun openSettings() {
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.dejavu_settings)).performClick()
        rule.waitForIdle()
    }

    @Test
    fun `the tabs page sets when tabs close, and its row then says so`() {
        openSettings()
        // The tabs row is on the tabs-and-workspaces page, so that page is opened first.
        tapRow(R.string.pref_key_dejavu_tabs_workspaces)
        tapRow(R.string.pref_key_tabs)
        // The one-week option is tapped by its summary text, and the setting must be true right
        // after.
        rule.onNodeWithText(rule.activity.getString(R.string.close_tabs_after_one_week_summary)).performClick()
        assertTrue(rule.activity.settings().closeTabsAfterOneWeek)
        // Going back returns to the tabs-and-workspaces page, whose tabs row must now show the
        // chosen option as its summary.
        rule.runOnUiThread { rule.activity.navController.popBackStack() }
        rule.waitForIdle()
        val row = (current as PreferenceFragmentCompat).findPreference<Preference>(rule.activity.getString(R.string.pref_key_tabs))!!
        assertEquals(rule.activity.getString(R.string.close_tabs_after_one_week_summary), row.summary)
    }

    @Test
    fun `every page the settings rows and the global actions open is in the graph`() {
        val controller = rule.activity.navController
        // Mixes destination ids and global action ids, and navigate accepts both. An id that the
        // current destination cannot reach makes navigate throw, which fails the test.
        val ids = listOf(
            R.id.homeSettingsFragment, R.id.openLinksInAppsFragment, R.id.savedLoginsAuthFragment, R.id.autofill_graph,
            R.id.accessibilityFragment, R.id.localeSettingsFragment, R.id.emailMasksSettingsFragment, R.id.translations_settings_graph,
            R.id.pageSummariesSettingsFragment, R.id.aiControlsFragment, R.id.sitePermissionsFragment, R.id.exceptionsFragment,
            R.id.dohSettingsFragment, R.id.action_global_trackingProtectionExceptionsFragment, R.id.action_global_microsurvey_dialog,
            R.id.action_global_bookmarkEditFragment, R.id.action_global_tabManagementFragment, R.id.action_global_tabHistoryDialogFragment,
            R.id.action_global_webExtensionActionOptionsPageFragment, R.id.action_global_external_app_browser, R.id.action_startup_home,
        )
        // Each id is navigated to on the UI thread and the test waits for idle before the next, so
        // each navigation starts from where the one before it ended.
        ids.forEach { id ->
            rule.runOnUiThread { controller.navigate(id) }
            rule.waitForIdle()
        }
        // The list ends with action_startup_home, and after it the current destination must be
        // homeFragment.
        assertEquals(R.id.homeFragment, controller.currentDestination?.id)
    }

    @Test
    fun `the experiments row lists the experiments, whose rows open their branches`() {
        // Set before the page opens, with one experiment that has a single branch, treatment-pink,
        // of ratio 50, so the page has exactly this experiment to list.
        rule.activity.components.nimbus.sdk.availableExperiments =
            listOf(AvailableExperiment("pink-bar", "Pink bar", false, listOf(ExperimentBranch("treatment-pink", 50))))
        openSettings()
        tapRow(R.string.pref_key_nimbus_experiments)
        // The list is read off the main thread.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Pink bar").fetchSemanticsNodes().isNotEmpty() }
        // Opening the experiment must show its branch and set the action bar title to the
        // experiment's name.
        rule.onNodeWithText("Pink bar").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("treatment-pink").assertExists()
        assertEquals("Pink bar", rule.activity.supportActionBar?.title)
    }
}
