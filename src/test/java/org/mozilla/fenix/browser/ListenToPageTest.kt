/*
 * Drives the real home activity under Robolectric. It adds a background tab, opens it by tapping
 * its title, sends the Listen to page menu entry to the browser fragment's toolbar store, and
 * waits until the app's listen store reports Ready content. The checks then tie the listen store
 * to the selected tab and look for the player's rewind control. The flow crosses the tabs use
 * cases, the toolbar store, the listen middleware and the Compose player.
 */
package org.mozilla.fenix.browser

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent.Source
import mozilla.components.feature.listentopage.ContentStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.menu.EntryTapped
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.MoreMenuItem
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu's Listen to page entry reads the shown tab's text into the browser's player. */
@RunWith(RobolectricTestRunner::class)
class ListenToPageTest {
    /**
     * markFirstRunDone runs while the rule object is built, before the rule launches the activity,
     * so the app starts on a home where no welcome or tip covers the tab title.
     */
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `listening to a page takes its text and shows the player over the bar`() {
        val app: Context = ApplicationProvider.getApplicationContext()
        // selectTab = false leaves the tab in the background, so the tap below is what opens it;
        // the title is the text that tap looks for.
        app.components.useCases.tabsUseCases.addTab("https://example.org/alpha", selectTab = false, title = "Alpha. A page to hear.")
        rule.waitForIdle()
        rule.onNodeWithText("Alpha. A page to hear.").performClick()
        rule.waitForIdle()
        // The browser fragment sits two levels down: the activity's primary navigation fragment,
        // then that host's own primary child. The cast fails the test if the tap did not bring up
        // the browser.
        val browser = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as BrowserFragment

        // The entry tap is dispatched from the UI thread, with Source.AddressBar.BrowserStart
        // passed as its source.
        rule.runOnUiThread { browser.toolbarStore.dispatch(EntryTapped(MoreMenuEntry.BuiltIn(MoreMenuItem.LISTEN_TO_PAGE), Source.AddressBar.BrowserStart)) }
        val listen = app.components.core.listenStore
        // The listen middleware works on the main looper's coroutines.
        rule.waitUntil(5_000L) { shadowOf(Looper.getMainLooper()).idle(); listen.state.content is ContentStatus.Ready }

        // The listen store's tabId must equal the browser store's selected tab, which is the one
        // the tap opened; the Back 10 seconds control shows that the player appeared.
        assertEquals(app.components.core.store.state.selectedTabId, listen.state.tabId)
        rule.onNodeWithContentDescription("Back 10 seconds").assertExists()
    }
}
