/*
 * Checks the sync rows of the account settings page. The sync source row shows a two-line summary
 * and opens a chooser that Cancel closes. The Sync workspaces switch turns spaces sync off and on,
 * as seen in DejavuSync's status, in DejavuSpacesData and in the switch's own checked state. Each
 * step runs on the UI thread and waits for idle before it is checked.
 */
package org.mozilla.fenix.dejavu.sync

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.settings.account.AccountSettingsFragment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSyncPreferencesTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `the account page sums up spaces sync, and its source row opens the chooser`() {
        val activity = rule.activity
        rule.runOnUiThread { activity.navController.navigate(R.id.accountSettingsFragment) }
        rule.waitForIdle()
        val page = activity.navHost.childFragmentManager.primaryNavigationFragment as AccountSettingsFragment
        val source = page.findPreference<Preference>(activity.getString(R.string.pref_key_dejavu_sync_source))!!
        // The summary is two lines joined by a newline: the chosen source, which reads None when
        // nothing is picked, followed by a hint.
        assertEquals("None\nChoose a sync source", source.summary)

        // performClick on the Preference runs its click handling as a tap would.
        rule.runOnUiThread { source.performClick() }
        rule.waitForIdle()
        // The chooser is open while its Zen option is on screen.
        rule.onNodeWithText(activity.getString(R.string.dejavu_sync_source_zen)).assertExists()
        rule.onNodeWithText(activity.getString(R.string.dejavu_cancel)).performClick()
        rule.waitForIdle()
        // After Cancel the Zen option is gone, so the chooser has closed.
        rule.onNodeWithText(activity.getString(R.string.dejavu_sync_source_zen)).assertDoesNotExist()
    }

    @Test
    fun `the Sync workspaces switch turns spaces sync off and on`() {
        val activity = rule.activity
        rule.runOnUiThread { activity.navController.navigate(R.id.accountSettingsFragment) }
        rule.waitForIdle()
        val page = activity.navHost.childFragmentManager.primaryNavigationFragment as AccountSettingsFragment
        val enabled = page.findPreference<TwoStatePreference>(activity.getString(R.string.pref_key_dejavu_sync_enabled))!!

        // The switch starts on, so the first click turns sync off.
        rule.runOnUiThread { enabled.performClick() }
        rule.waitForIdle()
        assertFalse(DejavuSync.status.value.isOn)
        // A DejavuSpacesData built afresh from the activity also reports sync off.
        assertFalse(DejavuSpacesData(activity).enabled)
        assertFalse(enabled.isChecked)

        rule.runOnUiThread { enabled.performClick() }
        rule.waitForIdle()
        // The second click turns sync back on, and both the status and the spaces data report it
        // enabled.
        assertTrue(DejavuSync.status.value.enabled)
        assertTrue(DejavuSpacesData(activity).enabled)
    }
}
