/*
 * Launches HomeActivity after clearing shared singletons and marking the welcome seen, both done
 * before launch while the rule is built. The compose main clock is stepped by hand. One test
 * checks that the new-tab tip appears and that Got it stores "new_tab" in seenTips and hides it.
 * The other checks that once that tip is done, the folder tip appears.
 */
package org.mozilla.fenix.dejavu.discover

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.robolectric.RobolectricTestRunner

/** The home's gesture tips, from HomeActivity after the welcome. */
@RunWith(RobolectricTestRunner::class)
class HomeTipTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also {
        forgetDejavuSingletons()
        DejavuSettings[ApplicationProvider.getApplicationContext()].setWelcomeSeen()
    }

    @Test
    fun `the home shows the new-tab tip by its row, and Got it keeps it from showing again`() {
        // The tip's finger keeps playing while it shows, so the clock is driven by hand.
        rule.mainClock.autoAdvance = false
        // Three seconds of compose time lets the tip appear.
        rule.mainClock.advanceTimeBy(3_000L)
        rule.onNodeWithText("Hold New tab to open one in a container or in private").assertExists()

        rule.onNodeWithText("Got it").performClick()
        rule.mainClock.advanceTimeBy(3_000L)

        // Got it records the tip's key in the seen set.
        assertEquals(setOf("new_tab"), DejavuSettings[rule.activity].seenTips.value)
        rule.onNodeWithText("Hold New tab to open one in a container or in private").assertDoesNotExist()
    }

    @Test
    fun `after the new-tab tip, the folder tip shows by the new folder button`() {
        rule.mainClock.autoAdvance = false
        // Marks the new-tab tip done first, so the folder tip is the next in line.
        Tips.done(Tip.NEW_TAB)
        // Ten seconds of compose time gives the folder tip time to appear.
        rule.mainClock.advanceTimeBy(10_000L)

        rule.onNodeWithText(rule.activity.getString(R.string.dejavu_tip_folder)).assertExists()
    }
}
