/*
 * Tests that a download requested by a tab opens the download dialog. A renamed file keeps the
 * original extension, and confirming clears the tab's pending download.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.state.content.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/** A download that a tab asks for is confirmed in the download dialog, under the name typed there. */
@RunWith(RobolectricTestRunner::class)
class DownloadDialogTest {
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun `the renamed file keeps its extension and goes to the downloads`() {
        val components = rule.activity.components
        val tabId = components.useCases.tabsUseCases.addTab("https://example.org/r")
        // Setting a download on the tab's content is what brings up the dialog for "report.pdf".
        components.core.store.dispatch(ContentAction.UpdateDownloadAction(tabId, DownloadState("https://example.org/report.pdf", "report.pdf")))

        // The dialog's only editable text field is the file name; it is replaced with "notes",
        // without an extension.
        rule.onNode(hasSetTextAction()).performTextReplacement("notes")
        rule.onNodeWithText("Download").performClick()

        val download = components.core.store.state.downloads.values.single()
        // "notes" plus the kept ".pdf" extension gives "notes.pdf". The tab's `content.download`
        // must be null once the download is handed to the downloads.
        assertEquals("notes.pdf" to null, download.fileName to components.core.store.state.tabs.single().content.download)
    }
}
