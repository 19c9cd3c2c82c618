package org.mozilla.fenix.dejavu.welcome

import android.content.Context
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.browser.UBlockOrigin
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** The welcome flow as the home's first-run path opens it: its pages, back, and leaving it. */
@RunWith(RobolectricTestRunner::class)
class WelcomeFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { forgetDejavuSingletons() }

    private fun next(label: String = "Next") {
        rule.onNodeWithText(label).performClick()
        // The clock is driven by hand, so a page's running animations don't keep the test waiting.
        rule.mainClock.advanceTimeBy(1_000L)
    }

    private fun title(id: Int) = rule.onNodeWithText(rule.activity.getString(id))

    @Test
    fun `the welcome moves through its pages and back, and leaving it records it as seen`() {
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(1_000L)
        assertEquals(R.id.dejavu_welcome_graph, rule.activity.navController.currentDestination?.id)
        assertFalse(DejavuSettings[rule.activity].welcomeSeen.value)

        title(R.string.dejavu_welcome_title).assertExists()
        next("Start")
        title(R.string.dejavu_welcome_search_title).assertExists()
        next()
        title(R.string.dejavu_welcome_look_title).assertExists()
        next()
        title(R.string.dejavu_welcome_bars_title).assertExists()
        next("Back")
        title(R.string.dejavu_welcome_look_title).assertExists()
        next("Skip")

        assertTrue(DejavuSettings[rule.activity].welcomeSeen.value)
        assertEquals(R.id.homeFragment, rule.activity.navController.currentDestination?.id)
    }
}

/** The welcome's ads page, composed on its own in the app. */
@RunWith(RobolectricTestRunner::class)
class WelcomeAdsPageTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun `declining uBlock Origin records it, and choosing it tries an install that fails offline`() {
        val prefs = rule.activity.getSharedPreferences("kaizen_settings", Context.MODE_PRIVATE)
        // As at app start; other tests in this JVM may have left a quiet window open.
        UBlockOrigin.quietUntil = 0L
        rule.setContent { Column { AdsPage() } }

        rule.onNodeWithText("Allow ads").performClick()
        rule.waitForIdle()
        assertEquals("declined", prefs.getString("ublock_origin", null))

        val before = SystemClock.elapsedRealtime()
        rule.onNodeWithText("Block ads").performClick()
        rule.waitForIdle()
        assertEquals("due", prefs.getString("ublock_origin", null))
        // An install was started, opening the two-minute quiet window.
        assertTrue(UBlockOrigin.quietUntil >= before + 120_000L)
        // The engine stand-in loads nothing: the add-on never arrives, so it stays due.
        assertFalse(rule.activity.components.core.store.state.extensions.containsKey("uBlock0@raymondhill.net"))
        // Its network failure was claimed by the quiet prompt middleware, so no alert shows.
        assertFalse(UBlockOrigin.failureUnclaimed)
    }
}
