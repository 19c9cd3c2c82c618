/*
 * Exercises the app's real browser store, with Core's middlewares, against the Dejavu workspace
 * repository and container storage. The tests cover tabs joining workspaces and containers,
 * private picks, restores after a container is removed, pins surviving undo, silent closes,
 * temporary container expiry, persistence and folder depth. setUp resets the process-wide
 * singletons, binds this test's Application and loads the container storage, so each test begins
 * from a fresh repository and fresh containers. Tests act through tabs use cases or direct store
 * dispatches, then read both the store's state and the repository's state flow.
 */
package org.mozilla.fenix.dejavu

import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.ContainerRemoval
import org.mozilla.fenix.dejavu.containers.ContainerRemover
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.TemporaryContainers
import org.mozilla.fenix.dejavu.workspaces.PinSource
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's browser store with the middlewares that Core joins to it, and the workspace
 * repository and container storage beside it.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserStoreMiddlewaresTest {
    private lateinit var app: FenixApplication
    /**
     * store and tabs are getters, not stored fields, so they always reach the components of the
     * current test's Application.
     */
    private val store get() = app.components.core.store
    private val tabs get() = app.components.useCases.tabsUseCases
    private lateinit var repository: WorkspaceRepository
    private lateinit var containers: DejavuContainerStorage

    @Before
    fun setUp() {
        // Each test gets a new Application; the app's singletons must follow it.
        forgetDejavuSingletons()
        app = ApplicationProvider.getApplicationContext()
        // Called after the reset, get(app) builds new instances bound to this test's app.
        repository = WorkspaceRepository.get(app)
        containers = DejavuContainerStorage.get(app)
        // runBlocking waits for the load to finish, so every test starts with the containers
        // already read.
        runBlocking { containers.load() }
    }

    /**
     * Adds a container with the first colour and the first icon, then looks its contextId up in
     * the browser store by name. The test expects the mutate to have reached the store by then,
     * and each name to be used once per test.
     */
    private fun addContainer(name: String): String {
        runBlocking { containers.mutate { addContainer(name, ContainerColor.entries.first(), ContainerState.Icon.entries.first()) } }
        return store.state.containers.values.first { it.name == name }.contextId
    }

    @Test
    fun `a new tab joins the active workspace and takes its container`() {
        val work = addContainer("Work")
        val active = repository.state.value.activeWorkspace!!
        // The active workspace keeps its name and theme, but its container becomes work.
        repository.updateWorkspace(active.id, active.name, work, null, active.theme!!)

        val tabId = tabs.addTab("https://example.com/")

        // The new tab takes the workspace's container as its contextId and is recorded under the
        // active workspace.
        assertEquals(work, store.state.findTab(tabId)!!.contextId)
        assertEquals(active.id, repository.state.value.workspaceOf(tabId))
    }

    @Test
    fun `a tab opened from a page joins its opener's workspace`() {
        val parent = tabs.addTab("https://example.com/")
        // The opener workspace is read here, before the parent is filtered and another workspace
        // is added, so the assertion compares against the workspace that was active when the
        // parent was created.
        val opener = repository.state.value.activeWorkspaceId
        repository.filterTabs(LinkedHashSet(listOf(parent)), keepOnly = false)
        repository.addWorkspace("Other", "O", WorkspaceTheme.Gold)
        // The child names the parent as its opener and carries a GeckoEngineSession, so it looks
        // like a tab that a page opened rather than one added through the use cases.
        val child = createTab("https://example.com/link", parent = store.state.findTab(parent))
            .copy(engineState = EngineState(engineSession = GeckoEngineSession()))

        // Dispatched straight to the store, so the middlewares see a bare AddTabAction.
        store.dispatch(TabListAction.AddTabAction(child, select = true))

        assertTrue(child.id in repository.state.value.openedByPages)
        assertEquals(opener, repository.state.value.workspaceOf(child.id))
    }

    @Test
    fun `a private pick in the new-tab choice gives a private tab`() {
        // The one-off choice has no container, is private, and expires 10 seconds from now on the
        // elapsed-realtime clock; the next addTab is expected to honour it.
        NewTabContainerChoice.choice = NewTabContainerChoice.Choice(null, true, SystemClock.elapsedRealtime() + 10_000)

        val tabId = tabs.addTab("https://example.com/")

        assertTrue(store.state.findTab(tabId)!!.content.private)
    }

    @Test
    fun `a closed tab whose container was removed comes back without it`() {
        val work = addContainer("Work")
        val tabId = tabs.addTab("https://example.com/", contextId = work)
        // The tab is closed first, so it waits in undo history still pointing at work when the
        // container is removed.
        tabs.removeTab(tabId)
        ContainerRemover(app.components, repository).remove(containers.records.value!!.first { it.contextId == work }, ContainerRemoval.CloseTabs)

        // Restoring from undoHistory passes through the middlewares, which must clear the removed
        // container's contextId to null.
        store.dispatch(TabListAction.RestoreAction(store.state.undoHistory.tabs, tabId, TabListAction.RestoreAction.RestoreLocation.BEGINNING))

        assertEquals(null, store.state.findTab(tabId)!!.contextId)
    }

    @Test
    fun `closing a pinned tab and undoing it puts it back in its pin`() {
        val tabId = tabs.addTab("https://example.com/pinned")
        repository.pinTabs(listOf(PinSource(tabId, "https://example.com/pinned", "Pinned", null)))
        // The pin's id is kept so that the pin after undo can be compared with it.
        val pin = repository.state.value.pinOf(tabId)!!

        tabs.removeTab(tabId)
        // The open tabs are reconciled with the repository, as the home screen does when they change.
        repository.filterTabs(LinkedHashSet(store.state.tabs.map { it.id }), keepOnly = true)
        // After reconciliation, the closed tab has no pin.
        assertEquals(null, repository.state.value.pinOf(tabId))
        store.dispatch(TabListAction.RestoreAction(store.state.undoHistory.tabs, tabId, TabListAction.RestoreAction.RestoreLocation.BEGINNING))

        assertNotNull(store.state.findTab(tabId))
        // The restored tab must be back in the same pin, matched by id.
        assertEquals(pin.id, repository.state.value.pinOf(tabId)?.id)
    }

    @Test
    fun `a silently closed tab is not offered for undo`() {
        val quiet = tabs.addTab("https://example.com/quiet")
        val loud = tabs.addTab("https://example.com/loud")

        // quiet is marked before the batch close, so only loud reaches the undo history.
        SilentlyClosedTabs.add(quiet)
        tabs.removeTabs(listOf(quiet, loud))

        assertEquals(listOf(loud), store.state.undoHistory.tabs.map { it.state.id })
    }

    @Test
    fun `a temporary container goes 20 seconds after its last tab closes`() {
        // create returns the new temporary container's contextId, and !! asserts that it is not
        // null.
        val tmp = TemporaryContainers.create(store, containers)!!
        val tabId = tabs.addTab("https://example.com/", contextId = tmp)

        tabs.removeTab(tabId)
        // idleFor advances the main looper's clock. At 10 seconds the container still exists; at
        // 35 seconds (10 + 25) it must be gone, which brackets the 20-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(tmp in store.state.containers)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))

        assertFalse(tmp in store.state.containers)
    }

    @Test
    fun `workspaces and containers survive a restart`() {
        val work = addContainer("Work")
        val active = repository.state.value.activeWorkspace!!
        val added = repository.addWorkspace("Travel", active.icon!!, active.theme!!)
        repository.mutate({ it }, true)
        // The containers file is written in the background: wait for it before reading it back.
        val kept = File(app.filesDir, "dejavu_containers.json")
        // Polls every 10 ms, for up to 5 seconds, until the file exists and holds the quoted name
        // Work. Past the deadline the loop stops and the assertions decide.
        val until = System.currentTimeMillis() + 5_000
        while ((!kept.exists() || "\"Work\"" !in kept.readText()) && System.currentTimeMillis() < until) Thread.sleep(10)

        // Dropping the singletons and loading them again from the same app reads back what was
        // written to disk, as a restart would.
        forgetDejavuSingletons()
        val reloaded = WorkspaceRepository.get(app)
        val reloadedContainers = DejavuContainerStorage.get(app)
        runBlocking { reloadedContainers.load() }

        // Matching by id and by contextId ties the reloaded records to the ones created before the
        // reset.
        assertEquals("Travel", reloaded.state.value.workspaces.first { it.id == added }.name)
        assertEquals("Work", reloadedContainers.records.value!!.first { it.contextId == work }.name)
    }

    @Test
    fun `a folder deeper than five levels is refused`() {
        var parent: String? = null
        // Builds a chain of five nested folders, Level 0 to Level 4, each under the one before.
        // parent starts as null, and each new folder is found as the folder whose parentId is the
        // current parent.
        repeat(5) { level ->
            repository.createFolder(null, parent, "Level $level", emptySet(), emptyList())
            parent = repository.state.value.pins.first { it.isFolder && it.parentId == parent }.id
        }
        // The whole state is captured, so the refusal is checked as no change of any kind.
        val before = repository.state.value

        // A sixth level, under Level 4, must leave the state equal to before.
        repository.createFolder(null, parent, "Too deep", emptySet(), emptyList())

        assertEquals(before, repository.state.value)
    }
}
