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
class DejavuMoreMenuFragmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `removing an entry on the more menu page stores the rows without it`() {
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.dejavu_more_menu_graph) }
        rule.waitForIdle()

        rule.onNodeWithText("refresh").performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.dejavu_more_menu_remove)).performClick()
        rule.waitForIdle()

        val expected = listOf(MoreMenuLayout.DEFAULT[0] - "refresh") + MoreMenuLayout.DEFAULT.drop(1)
        assertEquals(expected, DejavuSettings[rule.activity].moreMenuRows.value)
    }
}
