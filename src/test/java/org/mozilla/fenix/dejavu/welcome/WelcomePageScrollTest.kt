/*
 * Walks HomeActivity's first-run welcome to its bars page with the Compose clock driven by hand.
 * It then swipes the page's scrollable slot and checks that its last choice comes into view.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.robolectric.RobolectricTestRunner

/** A welcome page longer than the screen scrolls inside its page slot (WelcomeLookContent). */
@RunWith(RobolectricTestRunner::class)
class WelcomePageScrollTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { forgetDejavuSingletons() }

    @Test
    fun `the bars page scrolls to its last choice`() {
        rule.mainClock.autoAdvance = false
        // Start, Next, Next lead through the search and look pages to the bars page; the clock
        // moves before each tap so the previous page has settled.
        listOf("Start", "Next", "Next").forEach {
            rule.mainClock.advanceTimeBy(1_000L)
            rule.onNodeWithText(it).performClick()
        }
        rule.mainClock.advanceTimeBy(1_000L)
        // onNode requires exactly one scrollable node on screen.
        rule.onNode(hasScrollAction()).performTouchInput { swipeUp() }
        rule.mainClock.advanceTimeBy(2_000L)
        rule.onNodeWithText(rule.activity.getString(R.string.dejavu_home_search_bottom_summary)).assertIsDisplayed()
    }
}
