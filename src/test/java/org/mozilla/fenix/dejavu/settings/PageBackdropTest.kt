/*
 * Checks how a picture handed to PageBackdrop is used. A settings page opened with it sets a
 * BackdropDrawable as the window background, and going back removes it.
 */
package org.mozilla.fenix.dejavu.settings

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageBackdropTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `a settings page opened over the home's picture shows it blurred behind, and going home puts it away`() {
        val activity = rule.activity
        // The home's picture, handed over as the page genie does when it opens a page.
        PageBackdrop.next = PageBackdropLambda1(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888))
        // nextAt stamps the handoff with the elapsed-real-time clock, which is the time base
        // PageBackdrop is given.
        PageBackdrop.nextAt = SystemClock.elapsedRealtime()
        rule.runOnUiThread { activity.navController.navigate(R.id.customizationFragment) }
        rule.waitForIdle()
        // The backdrop shows behind the page as the decor view's background.
        assertTrue(activity.window.decorView.background is BackdropDrawable)

        rule.runOnUiThread { activity.navController.popBackStack() }
        rule.waitForIdle()
        // Popping back to home takes the backdrop off the window.
        assertFalse(activity.window.decorView.background is BackdropDrawable)
    }
}
