/*
 * Launches the whole HomeActivity under Robolectric and checks what the home's controls do to the
 * browser store and the workspace repository. Each test sets up tabs, pins, workspaces, the
 * clipboard, downloads or the sync status directly through the app's components. It then waits for
 * the UI to settle, clicks a node found by text or content description, and asserts on the
 * resulting store and repository state. A rule ordered ahead of the compose rule marks the first
 * run done before the activity starts, and after each test it puts the shared sync status back to
 * its default.
 */
package org.mozilla.fenix.home

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.textclassifier.TextClassifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.flow.update
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.content.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.history.VisitOrigins
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.dejavu.sync.DejavuSpacesData
import org.mozilla.fenix.dejavu.sync.DejavuSync
import org.mozilla.fenix.dejavu.sync.DejavuSyncSource
import org.mozilla.fenix.dejavu.sync.DejavuSyncStatus
import org.mozilla.fenix.dejavu.workspaces.PinSource
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's actions: clearing, reopening, resetting a pin, the copied link, downloads and the sync source. */
@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {
    /**
     * These are getters rather than stored values, so each read goes through the Application of
     * the running test.
     */
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val repository get() = WorkspaceRepository.get(app)
    private val store get() = app.components.core.store

    /**
     * Order 0 makes this rule wrap the compose rule: before() runs ahead of the activity launch,
     * and after() runs once the activity has closed.
     */
    @get:Rule(order = 0)
    val fresh = object : ExternalResource() {
        override fun before() = markFirstRunDone()
        // DejavuSync._status is process-wide state, so a status set by one test, such as
        // askSource, would otherwise still be set in the next.
        override fun after() { DejavuSync._status.value = DejavuSyncStatus() }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Returns the new tab's id. The title is both the last path segment of the address and the
     * visible text tests find the tab by, and selectTab = false leaves the selected tab unchanged.
     */
    private fun openTab(title: String) =
        app.components.useCases.tabsUseCases.addTab("https://example.org/$title", selectTab = false, title = title)

    @Test
    fun `clear closes the unpinned tabs of the page and keeps the pins`() {
        val pinned = openTab("Pinned")
        val loose = openTab("Loose")
        rule.waitForIdle()
        // The pin is bound to the open tab's id, which is what lets the assertions tell it apart
        // from the loose tab.
        repository.pinTabs(listOf(PinSource(pinned, "https://example.org/Pinned", "Pinned", null)))
        rule.waitForIdle()

        rule.onNodeWithText("Clear").performClick()
        rule.waitForIdle()

        // Clear closes the loose tab, but the pinned one stays open and its pin still points at
        // the same tab id.
        assertNull(store.state.findTab(loose))
        assertEquals(pinned, store.state.findTab(pinned)?.id)
        assertEquals(pinned, repository.state.value.pins.single().tabId)
        rule.onNodeWithText("Pinned").assertIsDisplayed()
    }

    @Test
    fun `Back to pinned page on a closed pin left on another page makes the pin open its own address again`() {
        val tabId = openTab("start")
        rule.waitForIdle()
        repository.pinTabs(listOf(PinSource(tabId, "https://example.org/start", "start", null)))
        // Moving the tab to another address carries the pin's open address along, so after the tab
        // is closed the pin remembers elsewhere rather than start, as the assertion below
        // confirms.
        store.dispatch(ContentAction.UpdateUrlAction(tabId, "https://example.org/elsewhere"))
        app.components.useCases.tabsUseCases.removeTab(tabId)
        rule.waitForIdle()
        assertEquals("https://example.org/elsewhere", repository.state.value.pins.single().openUrl)

        // Back to pinned page is expected to point the pin back at the address it was pinned with,
        // so clicking the pin opens start again.
        rule.onNodeWithContentDescription("Back to pinned page").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("start").performClick()
        rule.waitForIdle()

        // Opening the pin binds it to a new tab, and the !! fails the test if the pin was left
        // without one.
        val opened = repository.state.value.pins.single().tabId!!
        assertEquals("https://example.org/start", store.state.findTab(opened)?.content?.url)
    }

    @Test
    fun `clear on a page without pins clears the data and keeps the tabs`() {
        val tab = openTab("Loose")
        // The URL update records the page's origin in VisitOrigins. This is checked before
        // clearing, so that the later emptiness shows the purge actually removed something.
        store.dispatch(ContentAction.UpdateUrlAction(tab, "https://example.org/Loose"))
        val origins = VisitOrigins.get(app).origins
        assertTrue("https://example.org/Loose" in origins)
        rule.waitForIdle()

        rule.onNodeWithText("Clear").performClick()
        // The history purge forgets where the pages no longer in history were visited.
        rule.waitUntil(5_000) { synchronized(origins) { origins.isEmpty() } }

        // With no pins on the page, Clear leaves the open tab alone.
        assertEquals(tab, store.state.findTab(tab)?.id)
    }

    @Test
    fun `a closed tab reopens into the workspace it came from`() {
        // addWorkspace returns the new workspace's id, which the assertions compare against.
        val work = repository.addWorkspace("Work", "\uD83D\uDCBC", WorkspaceTheme.Gold)
        val tab = openTab("Report")
        repository.assignTab(tab, work)
        rule.waitForIdle()
        app.components.useCases.tabsUseCases.removeTab(tab)
        // The undo offer runs out, and the tab joins the recently closed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Switching from Work to the first workspace in the list means the reopen has to both
        // restore the tab's workspace and make it active again.
        repository.selectWorkspace(repository.state.value.workspaces.first().id)
        rule.waitForIdle()

        rule.onNodeWithContentDescription("Reopen closed tab").performClick()
        rule.waitUntil(5_000) { store.state.findTab(tab) != null }
        rule.waitForIdle()

        assertEquals(work, repository.state.value.workspaceOf(tab))
        assertEquals(work, repository.state.value.activeWorkspaceId)
        // Reopening takes the tab out of the recently closed list.
        assertEquals(0, store.state.closedTabs.size)
        rule.onNodeWithText("Report").assertIsDisplayed()
    }

    @Test
    fun `a closed tab whose workspace is gone reopens into the active one`() {
        val work = repository.addWorkspace("Work", "\uD83D\uDCBC", WorkspaceTheme.Gold)
        val tab = openTab("Report")
        repository.assignTab(tab, work)
        rule.waitForIdle()
        app.components.useCases.tabsUseCases.removeTab(tab)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // With Work removed, only one workspace is left, and that is where the reopened tab must
        // fall back to, which is why single() is used below.
        repository.removeWorkspace(work)
        rule.waitForIdle()

        rule.onNodeWithContentDescription("Reopen closed tab").performClick()
        rule.waitUntil(5_000) { store.state.findTab(tab) != null }
        rule.waitForIdle()

        val home = repository.state.value.workspaces.single().id
        assertEquals(home, repository.state.value.activeWorkspaceId)
        assertEquals(home, repository.state.value.workspaceOf(tab))
    }

    @Test
    fun `a link on the clipboard is offered and opens in a new tab`() {
        val clip = ClipData.newPlainText("link", "https://example.com/copied")
        // The full URL confidence and the completed classification mark the clip's text as a link,
        // which is what the home needs in order to offer it.
        clip.description.setConfidenceScores(mapOf(TextClassifier.TYPE_URL to 1f))
        clip.description.setClassificationStatus(ClipDescription.CLASSIFICATION_COMPLETE)
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(clip)
        rule.waitForIdle()

        rule.onNodeWithText("Link from clipboard").performClick()
        rule.waitForIdle()

        // single fails if no tab, or more than one tab, has the copied URL.
        val opened = store.state.tabs.single { it.content.url == "https://example.com/copied" }
        assertEquals(opened.id, store.state.selectedTabId)
        assertEquals(repository.state.value.activeWorkspaceId, repository.state.value.workspaceOf(opened.id))
    }

    /**
     * Four downloads are added. DOWNLOADING and PAUSED count as running while COMPLETED and FAILED
     * do not, so the button is expected to show 2.
     */
    @Test
    fun `the downloads button shows the count of running downloads`() {
        // An INITIATED download is started at once by the download service, so it isn't added here.
        listOf(DownloadState.Status.DOWNLOADING, DownloadState.Status.PAUSED, DownloadState.Status.COMPLETED, DownloadState.Status.FAILED)
            .forEach { store.dispatch(DownloadAction.AddDownloadAction(DownloadState("https://example.org/f", status = it))) }
        rule.waitForIdle()

        rule.onNodeWithText("2").assertIsDisplayed()
    }

    @Test
    fun `the sync source chooser shows when a sync asks and takes the pick`() {
        // Setting askSource on the shared status is what opens the chooser, and the rule's after()
        // clears it again.
        DejavuSync._status.update { it.copy(askSource = true) }
        rule.waitForIdle()
        rule.onNodeWithText("Sync source").assertIsDisplayed()

        rule.onNodeWithText("Zen").performClick()
        rule.waitForIdle()

        // The pick is stored in DejavuSpacesData, read here through a new instance, and is also
        // copied into the live status; the chooser is gone afterwards.
        assertEquals(DejavuSyncSource.ZEN, DejavuSpacesData(app).source)
        assertEquals(DejavuSyncSource.ZEN, DejavuSync.status.value.source)
        rule.onAllNodesWithText("Sync source").assertCountEquals(0)
    }
}
