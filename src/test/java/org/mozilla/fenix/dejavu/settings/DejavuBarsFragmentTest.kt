/*
 * Two tests launch HomeActivity with the first run marked done. One opens the customization page
 * through a global action and opens the bars-layout list dialog by calling
 * onDisplayPreferenceDialog. It picks the dialog's second item and expects DejavuSettings to hold
 * BarsLayout.TOP. The other turns on hiding system bars over pages, opens a tab in the browser,
 * and expects the root window insets to report the status bars hidden.
 */
package org.mozilla.fenix.dejavu.settings

import android.app.AlertDialog
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.preference.ListPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DejavuBarsFragmentTest {
    /**
     * also runs at field initialisation, so markFirstRunDone comes before the rule launches the
     * activity.
     */
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `picking a layout on the bars page lays the bars out so`() {
        val activity = rule.activity
        // The null argument is passed as is; the page shown is then read as the nav host's primary
        // fragment.
        rule.runOnUiThread { activity.navController.navigate(NavGraphDirections.actionGlobalCustomizationFragment(null)) }
        rule.waitForIdle()
        rule.runOnUiThread {
            val page = activity.navHost.childFragmentManager.primaryNavigationFragment as DejavuBarsFragment
            // The dialog is opened by calling onDisplayPreferenceDialog with the layout preference
            // instead of tapping it. The !! fails if that key has no ListPreference.
            page.onDisplayPreferenceDialog(page.findPreference<ListPreference>(activity.getString(R.string.pref_key_dejavu_bars_layout))!!)
        }
        rule.waitForIdle()
        // performItemClick at position 1 picks the second entry, which the test expects to map to
        // BarsLayout.TOP.
        rule.runOnUiThread { (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1) }
        rule.waitForIdle()

        // The choice is read back from DejavuSettings' barsLayout flow.
        assertEquals(BarsLayout.TOP, DejavuSettings[activity].barsLayout.value)
    }

    @Test
    fun `with the setting on, the system bars hide over a page`() {
        val activity = rule.activity
        // The setting is stored before the page opens, so the browser applies it on arrival.
        DejavuSettings[activity].setHideSystemBarsOverPages(true)
        activity.components.useCases.tabsUseCases.addTab("https://example.org/", selectTab = true)
        rule.runOnUiThread { activity.navController.navigate(R.id.browserFragment) }
        rule.waitForIdle()

        // The !! fails if the decor view has no insets yet.
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)!!
        // Status bars are the part checked; they must be reported not visible.
        assertFalse(insets.isVisible(WindowInsetsCompat.Type.statusBars()))
    }
}
