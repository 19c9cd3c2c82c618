/*
 * Checks that private browsing, after a tap on the Private control, shows the private home page
 * and sets FLAG_SECURE on the window, and that going back to normal browsing removes both. The
 * first-run rule runs before the activity rule. switchTo changes the browsing mode on the UI
 * thread and waits for idle, so each check reads a settled screen and window.
 */
package org.mozilla.fenix.home

import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.browser.browsingmode.BrowsingMode
import org.mozilla.fenix.dejavu.firstRunDone
import org.robolectric.RobolectricTestRunner

/** The private page of the home, shown in private browsing and kept off screenshots. */
@RunWith(RobolectricTestRunner::class)
class PrivatePageTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Masks the window flags down to FLAG_SECURE, so the result is either FLAG_SECURE or 0, as the
     * assertions expect.
     */
    private fun secure() = rule.activity.window.attributes.flags and FLAG_SECURE

    private fun switchTo(mode: BrowsingMode) {
        // The mode is set on the UI thread and followed by waitForIdle, so the change has been
        // applied before the next assertion reads the screen or the flags.
        rule.runOnUiThread { rule.activity.browsingModeManager.mode = mode }
        rule.waitForIdle()
    }

    @Test
    fun `the private page shows in private browsing with the window kept secure`() {
        switchTo(BrowsingMode.Private)
        rule.onNodeWithContentDescription("Private").performClick()
        rule.waitForIdle()

        rule.onNodeWithText("New private tab").assertIsDisplayed()
        assertEquals(FLAG_SECURE, secure())

        switchTo(BrowsingMode.Normal)
        // After switching back, the private page's text must be gone from the tree altogether, not
        // just hidden.
        rule.onNodeWithText("New private tab").assertDoesNotExist()
        assertEquals(0, secure())
    }
}
