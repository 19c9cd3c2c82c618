/*
 * Checks the more menu settings page. Dragging one entry onto its neighbour swaps the two in the
 * stored layout, and the settings page marks the more menu row as new until the clear data entries
 * key is recorded as seen.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.preference.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.menu.MoreMenuLayout
import org.mozilla.fenix.settings.SettingsFragment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DejavuMoreMenuFragmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `dragging an entry onto the next one on the more menu page stores the swapped row`() {
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.dejavu_more_menu_graph) }
        rule.waitForIdle()

        // Both centers are in root coordinates, so their difference is the drag vector from Back
        // to Forward.
        val from = rule.onNodeWithText("Back").fetchSemanticsNode().boundsInRoot.center
        val to = rule.onNodeWithText("Forward").fetchSemanticsNode().boundsInRoot.center
        rule.onNodeWithText("Back").performTouchInput {
            down(center)
            // Four moves of a quarter of the vector each end exactly on Forward's center, because
            // four times (to - from) / 4 is the full distance.
            repeat(4) { moveBy((to - from) / 4f) }
            up()
        }
        rule.waitForIdle()

        val first = MoreMenuLayout.DEFAULT[0]
        // The expected layout is DEFAULT with the first two entries of its first row swapped. For
        // example, a first row [a, b, c] becomes [b, a, c], and every later row stays as it is.
        val expected = listOf(listOf(first[1], first[0]) + first.drop(2)) + MoreMenuLayout.DEFAULT.drop(1)
        assertEquals(expected, DejavuSettings[rule.activity].moreMenuRows.value)
    }

    @Test
    fun `the settings' more menu row shows a new dot until the clear data entries are seen`() {
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.settingsFragment) }
        rule.waitForIdle()
        // Once navigation settles, the settings page is the nav host's primary navigation
        // fragment.
        val settings = rule.activity.navHost.childFragmentManager.primaryNavigationFragment as SettingsFragment
        val row = settings.findPreference<Preference>(rule.activity.getString(R.string.pref_key_dejavu_more_menu))!!
        // While the key is unseen, the row title ends with the dejavu_new text.
        assertTrue(row.title!!.endsWith(rule.activity.getString(R.string.dejavu_new)))

        // Marks clear_data_entries as seen through addKey, which is given both the flow and its
        // preference key.
        rule.runOnUiThread { DejavuSettings[rule.activity].let { it.addKey(it._seenNewThings, "seen_new_things", "clear_data_entries") } }
        rule.waitForIdle()

        // The same Preference object is checked again. Its title now drops the dot and equals the
        // plain more menu label.
        assertEquals(rule.activity.getString(R.string.dejavu_settings_more_menu), row.title.toString())
    }
}
