/*
 * Covers both ends of saving a page. First it checks that selecting a tab registers the save-page
 * extension's content message handler on that tab's engine session, and that the Save page
 * action-bar button reports failure when no script replies. Second it feeds SavePage.Messages the
 * messages a script would send for a registered copy and checks the download the tab receives.
 * SavePage.copies is shared state keyed by copy id, which the messages look up.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.createTab
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.menu.MoreMenuItem
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.robolectric.shadows.ShadowToast
import androidx.test.core.app.ApplicationProvider
import mozilla.components.concept.engine.webextension.Port
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A page copy sent by the save-page script is handed to its tab's downloads as an .html file named by its title. */
@RunWith(RobolectricTestRunner::class)
class SavePageTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `the app's save-page add-on listens to each page, and the Save page button asks it for a copy`() {
        val activity = rule.activity
        // Actions bar layout holding only the Save page item, so that button is on screen to click
        // by its content description.
        DejavuSettings[activity].setBarsLayout(BarsLayout.ACTIONS_BAR)
        DejavuSettings[activity].setActionsBar(listOf(MoreMenuItem.SAVE_PAGE.key))
        // An explicit session on the tab lets the handler check below name the exact session it
        // should be registered on.
        val session = GeckoEngineSession()
        val tab = createTab("https://example.org/a", title = "Alpha").copy(engineState = EngineState(engineSession = session))
        activity.components.core.store.dispatch(TabListAction.AddTabAction(tab, select = false))
        rule.onNodeWithText("Alpha").performClick()
        rule.waitForIdle()
        // The handler is registered once the tab is opened from the home.
        assertTrue(SavePage.extension.hasContentMessageHandler("dejavuSavePage", session))

        rule.onNodeWithContentDescription(activity.getString(R.string.dejavu_feature_save_page)).performClick()
        rule.waitForIdle()

        // The engine stand-in runs no content scripts, so no script answers and the copy fails.
        assertEquals(activity.getString(R.string.dejavu_save_page_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `the parts of a saved page become a download of the selected tab`() {
        val app: FenixApplication = ApplicationProvider.getApplicationContext()
        val store = app.components.core.store
        val tabId = app.components.useCases.tabsUseCases.addTab("https://www.example.org/a", title = "Notes: a/b")
        val tab = store.state.tabs.first { it.id == tabId }
        val session = app.components.core.engine.createSession()
        // Registers a pending copy under id "c1" for this tab and session; the port messages below
        // refer to it by that id.
        SavePage.copies["c1"] = SavePage.PageCopy(app, "c1", tab, session)

        val port = Port(session)
        // One content part, then a done flag; both carry the same id so they reach the same
        // PageCopy.
        SavePage.Messages.onPortMessage(JSONObject().put("id", "c1").put("part", "<html>hi</html>"), port)
        SavePage.Messages.onPortMessage(JSONObject().put("id", "c1").put("done", true), port)
        // Up to a second of wall-clock sleeps, each followed by draining the main looper, so work
        // started by the done message can reach the store.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

        val download = store.state.tabs.first { it.id == tabId }.content.download!!
        // Title "Notes: a/b" becomes "Notes a b.html" with the colon and slash gone, and the
        // length 15 is the byte count of "<html>hi</html>".
        assertEquals("Notes a b.html" to 15L, download.fileName to download.contentLength)
    }
}
