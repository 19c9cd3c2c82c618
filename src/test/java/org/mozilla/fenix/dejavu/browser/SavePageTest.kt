package org.mozilla.fenix.dejavu.browser

import android.os.Looper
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
    @Test
    fun `the parts of a saved page become a download of the selected tab`() {
        markFirstRunDone()
        val app: FenixApplication = ApplicationProvider.getApplicationContext()
        val store = app.components.core.store
        val tabId = app.components.useCases.tabsUseCases.addTab("https://www.example.org/a", title = "Notes: a/b")
        val tab = store.state.tabs.first { it.id == tabId }
        val session = app.components.core.engine.createSession()
        SavePage.copies["c1"] = SavePage.PageCopy(app, "c1", tab, session)

        val port = Port(session)
        SavePage.Messages.onPortMessage(JSONObject().put("id", "c1").put("part", "<html>hi</html>"), port)
        SavePage.Messages.onPortMessage(JSONObject().put("id", "c1").put("done", true), port)
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

        val download = store.state.tabs.first { it.id == tabId }.content.download!!
        assertEquals("Notes a b.html" to 15L, download.fileName to download.contentLength)
    }
}
