/*
 * Runs real downloads in HomeActivity against a JDK HttpServer on the loopback address, with the
 * first run already done. Each test adds a download to the browser store, either through a tab's
 * download dialog or directly. waitFor then polls the store from the test thread until the
 * download reaches the state the test needs. The test follows the result into the downloads
 * button, the menu badge and the list that openList opens. Each test's server handler decides how
 * much of a file to send, so that progress, failure and retry can each be staged.
 */
package org.mozilla.fenix.downloads

import android.content.Context
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.components.appstate.SupportedMenuNotifications
import org.mozilla.fenix.dejavu.firstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Downloads fetched from a server on this machine, followed by the downloads button, the menu and the list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the home's downloads button opens the list through the genie
class DownloadsTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Port 0 lets the system pick a free port, read back through server.address.port; the server
     * starts when the test instance is made and stops in stop().
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }

    private val store get() = app.components.core.store

    @After
    fun stop() = server.stop(0)

    /** Waits on the download's own thread: a running download keeps the main looper busy. */
    private fun waitFor(done: () -> Boolean) {
        // Polls every 20 ms for up to ten seconds and throws on timeout, then lets the UI settle
        // so the next assertion sees the new state.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
        rule.waitForIdle()
    }

    private fun openList() = rule.runOnUiThread { rule.activity.navController.navigate(R.id.action_global_downloadsFragment) }

    @Test
    fun `a file from the dialog is saved under the typed name, with its progress on the button, a badge in the menu and the list`() {
        // Holds back the second half of the file until the test has checked the half-way progress.
        val rest = CountDownLatch(1)
        server.createContext("/report.pdf") { exchange ->
            exchange.sendResponseHeaders(200, 10)
            exchange.responseBody.write("12345".toByteArray())
            exchange.responseBody.flush()
            rest.await(10, TimeUnit.SECONDS)
            exchange.responseBody.write("67890".toByteArray())
            exchange.close()
        }
        val tabId = app.components.useCases.tabsUseCases.addTab("https://example.org/r")
        // Attaching a download to the tab brings up the download dialog, whose name field and
        // Download button the next lines use.
        store.dispatch(ContentAction.UpdateDownloadAction(tabId, DownloadState("http://127.0.0.1:${server.address.port}/report.pdf", "report.pdf")))
        // Only the base name is replaced; the file is expected as notes.pdf, so the extension is
        // kept.
        rule.onNode(hasSetTextAction()).performTextReplacement("notes")
        rule.onNodeWithText("Download").performClick()

        waitFor { store.state.downloads.values.single().currentBytesCopied == 5L }
        // 5 of 10 bytes copied, shown on the downloads button as 50%.
        rule.onNodeWithContentDescription(app.getString(R.string.dejavu_downloads))
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.StateDescription, "50%"))
        rest.countDown()
        waitFor { store.state.downloads.values.single().status == DownloadState.Status.COMPLETED }

        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertEquals("1234567890", File(folder, "notes.pdf").readText())
        assertEquals(setOf(SupportedMenuNotifications.Downloads), app.components.appStore.state.supportedMenuNotifications)
        rule.onNodeWithContentDescription(app.getString(R.string.dejavu_downloads)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("notes.pdf").assertExists()
        rule.onNodeWithText("completed").assertExists()
    }

    @Test
    fun `a download that failed is tried again from the list and completes once the server answers`() {
        // Read on the server's thread at each request: while false, the handler answers 500 with
        // no body, so the first attempt fails.
        var answers = false
        server.createContext("/a.txt") { exchange ->
            if (answers) {
                exchange.sendResponseHeaders(200, 4)
                exchange.responseBody.write("done".toByteArray())
            } else {
                exchange.sendResponseHeaders(500, -1)
            }
            exchange.close()
        }
        store.dispatch(DownloadAction.AddDownloadAction(DownloadState("http://127.0.0.1:${server.address.port}/a.txt", "a.txt", directoryPath = app.cacheDir.path)))
        waitFor { store.state.downloads.values.single().status == DownloadState.Status.FAILED }
        openList()
        rule.onNodeWithText("failed").assertExists()

        answers = true
        rule.onNodeWithText(app.getString(R.string.download_retry)).performClick()
        waitFor { store.state.downloads.values.single().status == DownloadState.Status.COMPLETED }
        rule.onNodeWithText("completed").assertExists()
        assertEquals("done", File(app.cacheDir, "a.txt").readText())
    }

    @Test
    fun `a download whose server stops part-way fails, and a retry from the list fetches it whole`() {
        var whole = false
        server.createContext("/big.bin") { exchange ->
            exchange.sendResponseHeaders(200, 65_536)
            exchange.responseBody.write(ByteArray(if (whole) 65_536 else 8_192))
            exchange.close()
        }
        store.dispatch(DownloadAction.AddDownloadAction(DownloadState("http://127.0.0.1:${server.address.port}/big.bin", "big.bin", directoryPath = app.cacheDir.path)))
        // Waits for either end state, so a download wrongly marked complete fails the assertion
        // below instead of timing out.
        waitFor { store.state.downloads.values.single().status.let { it == DownloadState.Status.FAILED || it == DownloadState.Status.COMPLETED } }
        assertEquals(DownloadState.Status.FAILED, store.state.downloads.values.single().status)
        // A failed download adds no menu badge.
        assertEquals(emptySet<SupportedMenuNotifications>(), app.components.appStore.state.supportedMenuNotifications)

        whole = true
        openList()
        rule.onNodeWithText(app.getString(R.string.download_retry)).performClick()
        waitFor { store.state.downloads.values.single().status == DownloadState.Status.COMPLETED }
        assertEquals(65_536L, File(app.cacheDir, "big.bin").length())
    }

    @Test
    fun `the search field filters the list by name`() {
        // Both downloads are added as already completed, so the list has two named entries without
        // any server.
        listOf("report.pdf", "photo.png").forEach {
            store.dispatch(DownloadAction.AddDownloadAction(DownloadState("https://example.org/$it", it, status = DownloadState.Status.COMPLETED)))
        }
        openList()
        rule.onNodeWithContentDescription(app.getString(R.string.download_search_description)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("rep")
        rule.onNodeWithText("report.pdf").assertExists()
        rule.onNodeWithText("photo.png").assertDoesNotExist()
    }
}
