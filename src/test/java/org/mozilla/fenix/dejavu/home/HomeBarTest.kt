/*
 * Two Robolectric tests on HomeActivity with native graphics, both run inside the firstRunDone
 * rule. One taps the history button and reads which button PageGenie last recorded as opened. The
 * other adds a background tab, turns on the tabs preference for clearing data, sets a ClearData
 * request on the UI thread and expects the browser store to hold no tabs. Each test idles the main
 * looper for a fixed span and then waits for Compose to go idle before asserting.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.browser.ClearData
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.time.Duration

/** The home's bar: its buttons open their pages out of themselves; a clear asked from a page runs on the home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeBarTest {
    /**
     * Order 0 makes this the outer rule, so it is applied before the activity rule starts
     * HomeActivity.
     */
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `history opens out of its button through the genie`() {
        // opened is read through the PageGenie type rather than the activity, so it is reset
        // first; a value left by an earlier test cannot then satisfy the assertion.
        PageGenie.opened = null
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.dejavu_history)).performClick()
        // idleFor moves Robolectric's main looper clock by two seconds and runs the tasks due in
        // that span. waitForIdle then lets Compose finish its own work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rule.waitForIdle()

        // The genie played out of the button, and the history page claimed it once it opened.
        assertEquals(PageGenie.Button.HISTORY, PageGenie.opened?.button)
    }

    @Test
    fun `a clear asked from a page clears the chosen data`() {
        val activity = rule.activity
        activity.components.useCases.tabsUseCases.addTab("https://example.org/", selectTab = false)
        // apply updates the in-memory preferences at once, so the clear sees the switch on even
        // before the write reaches disk.
        activity.components.settings.preferences.edit().putBoolean(activity.getString(R.string.pref_key_dejavu_clear_data_tabs), true).apply()

        // _asked is set on the UI thread, the way a page's request would arrive, and the looper is
        // then idled so the home can act on it.
        rule.runOnUiThread { ClearData._asked.value = ClearData.Request(false) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rule.waitForIdle()

        // The store must end with no tabs at all, not just without the tab added here.
        assertEquals(emptyList<Any>(), activity.components.core.store.state.tabs)
    }
}
