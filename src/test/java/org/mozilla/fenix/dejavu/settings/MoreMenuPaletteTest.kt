/*
 * Taps a palette entry on the more menu editor and checks that it is added as a new last row of
 * the stored layout.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.menu.MoreMenuLayout
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreMenuPaletteTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `tapping a palette entry when the last line is full starts a new line with it`() {
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.dejavu_more_menu_graph) }
        rule.waitForIdle()

        rule.onNodeWithText(rule.activity.getString(R.string.dejavu_menu_share)).performClick()
        rule.waitForIdle()

        // The default layout's last row is full, so share goes on a row of its own: the result is
        // DEFAULT followed by [share].
        assertEquals(MoreMenuLayout.DEFAULT + listOf(listOf("share")), DejavuSettings[rule.activity].moreMenuRows.value)
    }
}
