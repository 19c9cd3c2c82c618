/*
 * Opens a page in HomeActivity by adding a background tab titled Alpha and tapping its row on the
 * home, then sends touch gestures to the bottom address bar. A full fling upward must navigate to
 * the more menu dialog. A drag that goes up and then mostly back down before release must leave
 * navigation on the browser fragment.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** A swipe up on the browser's bottom address bar opens the floating more menu. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuSwipeTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * The address bar is found by its semantics: the node with a custom accessibility action
     * labelled "Page info".
     */
    private val bar = SemanticsMatcher("address bar") { n -> n.config.getOrNull(SemanticsActions.CustomActions).orEmpty().any { it.label == "Page info" } }

    private fun openPage() {
        val app: Context = ApplicationProvider.getApplicationContext()
        app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha")
        rule.waitForIdle()
        // Tapping the row on the home opens the tab, which brings up the browser and its address
        // bar.
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()
    }

    @Test
    fun `a swipe up on the address bar opens the menu`() {
        openPage()
        // Starts at the bar's bottom edge and ends 1500 px above its top within 100 ms, a short
        // fast fling.
        rule.onNode(bar).performTouchInput { swipeUp(startY = bottom, endY = top - 1500f, durationMillis = 100) }
        rule.waitForIdle()

        // Checked by destination id, then by the menu's "Back" entry being on screen.
        assertEquals(R.id.menuDialogFragment, rule.activity.navController.currentDestination?.id)
        rule.onNodeWithText("Back").assertIsDisplayed()
    }

    @Test
    fun `a swipe brought back before the finger lifts lets the menu settle closed`() {
        openPage()
        // Moves up 60 px in six steps, back down 50 px in five, and holds for 300 ms before
        // lifting, ending 10 px above the start with no speed left.
        rule.onNode(bar).performTouchInput {
            down(center)
            repeat(6) { advanceEventTime(100); moveBy(Offset(0f, -10f)) }
            repeat(5) { advanceEventTime(100); moveBy(Offset(0f, 10f)) }
            advanceEventTime(300)
            up()
        }
        rule.waitForIdle()

        // The destination is still the browser, so the menu opened and closed again or never
        // opened.
        assertEquals(R.id.browserFragment, rule.activity.navController.currentDestination?.id)
    }
}
