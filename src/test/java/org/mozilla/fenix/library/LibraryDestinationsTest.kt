/*
 * Drives the home's bar to the downloads, bookmarks, history and extensions pages and checks that
 * each one shows data seeded into the browser first. Each test seeds state first: a download or
 * web extension dispatched to the store, a tab added through the use cases, or a URL loaded in an
 * engine session. Then tapBar taps the button with that content description, and the test checks
 * the navigation destination or the text on screen. The bookmark test also exports bookmarks,
 * answers the file request itself with a file URI, and waits for the written HTML.
 */
package org.mozilla.fenix.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import java.io.File
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.WebExtensionAction
import mozilla.components.browser.state.state.WebExtensionState
import mozilla.components.browser.state.state.content.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The pages that the home's bar opens: downloads, bookmarks, history and extensions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the bar opens downloads and history through the genie, which pictures the home
class LibraryDestinationsTest {
    /**
     * Read from ApplicationProvider on every access; it supplies string resources, the cache
     * directory and the components.
     */
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * label is a string resource id: the button is found by the resolved string as its content
     * description, and the wait lets the navigation settle before the caller checks anything.
     */
    private fun tapBar(label: Int) {
        rule.onNodeWithContentDescription(app.getString(label)).performClick()
        rule.waitForIdle()
    }

    @Test
    fun `the downloads button lists the browser's downloads`() {
        // The download is added as already COMPLETED, so the page has a finished entry,
        // report.pdf, to list.
        app.components.core.store.dispatch(
            DownloadAction.AddDownloadAction(DownloadState("https://example.org/r", "report.pdf", status = DownloadState.Status.COMPLETED)),
        )
        tapBar(R.string.dejavu_downloads)
        assertEquals(R.id.downloadsFragment, rule.activity.navController.currentDestination?.id)
        rule.onNodeWithText("report.pdf").assertExists()
    }

    @Test
    fun `a tab bookmarked from the selection bar is listed in bookmarks and exported`() {
        app.components.useCases.tabsUseCases.addTab("https://example.org/otters", selectTab = false, title = "Otters")
        rule.waitForIdle()
        // A long click on the tab's title opens the selection bar, whose bookmark action is
        // scrolled into view before the tap.
        rule.onNodeWithText("Otters").performTouchInput { longClick() }
        rule.onNodeWithText(app.getString(R.string.dejavu_tab_action_bookmark)).performScrollTo().performClick()
        rule.waitForIdle()

        tapBar(R.string.dejavu_bookmarks)
        rule.onNodeWithText("Otters").assertExists()
        // Export sits behind the page's more menu, so the menu is opened first.
        rule.onNodeWithText(app.getString(R.string.library_more)).performClick()
        rule.onNodeWithText(app.getString(R.string.library_bookmarks_export)).performClick()
        rule.waitForIdle()
        val file = File(app.cacheDir, "out.html")
        // The export asks for a file by starting an activity for result. Robolectric records that
        // request, and the test answers it with RESULT_OK and the URI of out.html in the cache
        // directory.
        val asked = shadowOf(rule.activity).nextStartedActivityForResult
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        // The file is written after the result arrives, so the test polls until it holds the
        // closing </DL> tag, which shows the list was written out in full, before looking for the
        // link.
        rule.waitUntil { file.exists() && file.readText().contains("</DL>") }
        assertTrue(file.readText().contains("<A HREF=\"https://example.org/otters\""))
    }

    @Test
    fun `history lists the pages that the engine reports visited`() {
        // The URL is loaded in a session made straight from the engine, with no tab, so the
        // history page can only learn of it from the engine's report of the visit.
        app.components.core.engine.createSession().loadUrl("https://example.org/visited")
        tapBar(R.string.dejavu_history)
        assertEquals(R.id.historyFragment, rule.activity.navController.currentDestination?.id)
        rule.onNodeWithText("https://example.org/visited").assertExists()
    }

    @Test
    fun `extensions list the add-ons installed`() {
        app.components.core.store.dispatch(WebExtensionAction.InstallWebExtensionAction(WebExtensionState("reader@example.org", "Reader")))
        tapBar(R.string.dejavu_extensions)
        rule.onNodeWithText("Reader").assertExists()
    }
}
