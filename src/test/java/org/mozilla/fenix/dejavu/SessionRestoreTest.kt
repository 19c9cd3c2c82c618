/*
 * Tests, under Robolectric with HomeActivity launched through a compose rule, that tabs, workspace
 * assignments, closed tabs and containers outlive a simulated restart. Each test waits for the
 * store's restore, changes state through the tab use cases, the workspace repository or the
 * container storage, and waits until the JSON files in filesDir hold the expected ids. It then
 * calls restart and checks the rebuilt store, repository and screen.
 */
package org.mozilla.fenix.dejavu

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.ContainerState
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.TemporaryContainers
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The open tabs and what hangs on them across a restart of the app, from HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class SessionRestoreTest {
    /**
     * These are getters rather than stored values, so after restart swaps the components they
     * reach the new store and repository.
     */
    private val app: FenixApplication get() = ApplicationProvider.getApplicationContext()
    private val store get() = app.components.core.store
    private val repository get() = WorkspaceRepository.get(app)

    /**
     * Order 0 makes this the outer rule, so it is applied before the compose rule launches the
     * activity.
     */
    @get:Rule(order = 0)
    val fresh = firstRunDone()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    private fun openTab(title: String, contextId: String? = null) = app.components.useCases.tabsUseCases
        .addTab("https://example.org/$title", selectTab = false, title = title, contextId = contextId)

    /**
     * Polls for up to five seconds until the file exists and contains every part as a substring;
     * with no parts, existence alone is enough.
     */
    private fun waitForFile(name: String, vararg parts: String) = File(app.filesDir, name).let { file ->
        rule.waitUntil(5_000) { file.exists() && file.readText().let { text -> parts.all { it in text } } }
    }

    /** Ends this run of the app and starts another: new components and singletons, the start path, the activity. */
    private fun restart() {
        // Cancelling the old run's scope stops its coroutines from running on while the new run
        // starts.
        app.components.applicationScope.cancel()
        forgetDejavuSingletons()
        // Replaces the field backing the delegated components property with a fresh lazy, so the
        // next access builds new Components.
        FenixApplication::class.java.getDeclaredField("components\$delegate").apply { isAccessible = true }
            .set(app, lazy { Components(app) })
        // Reruns the application's start path on the new components.
        app.onCreate()
        rule.activityRule.scenario.recreate()
        // Restore from disk is asynchronous, so nothing is checked until the store reports it
        // finished.
        rule.waitUntil(5_000) { store.state.restoreComplete }
    }

    @Test
    fun `open tabs come back in their workspaces after a restart and a closed one is forgotten`() {
        rule.waitUntil(5_000) { store.state.restoreComplete }
        val home = repository.state.value.activeWorkspaceId
        val alpha = openTab("Alpha")
        val beta = openTab("Beta")
        rule.waitForIdle()
        val work = repository.addWorkspace("Work", "\uD83D\uDCBC", WorkspaceTheme.Gold)
        val gamma = openTab("Gamma")
        rule.waitForIdle()
        app.components.useCases.tabsUseCases.removeTab(beta)
        rule.waitForIdle()
        // Gamma's id in session.json shows the latest tab was written before the restart.
        waitForFile("session.json", gamma)

        restart()
        rule.waitForIdle()

        // The order of the two kept tabs must survive, and the closed beta must not return.
        assertEquals(listOf(alpha, gamma), store.state.tabs.map { it.id })
        // Gamma is mapped to work because it was opened after addWorkspace.
        assertEquals(mapOf(alpha to home, gamma to work), repository.state.value.assignments)
        rule.onNodeWithText("Gamma").assertIsDisplayed()
    }

    @Test
    fun `a tab closed before a restart is reopened after it into its workspace and container`() {
        val containers = DejavuContainerStorage.get(app)
        rule.waitUntil(5_000) { store.state.restoreComplete && containers.records.value != null }
        val home = repository.state.value.activeWorkspaceId
        runBlocking { containers.mutate { addContainer("Bank", ContainerColor.entries.first(), ContainerState.Icon.entries.first()) } }
        val bank = store.state.containers.values.first { it.name == "Bank" }.contextId
        val work = repository.addWorkspace("Work", "\uD83D\uDCBC", WorkspaceTheme.Gold)
        val beta = openTab("Beta", bank)
        rule.waitForIdle()
        // Closing from the home workspace shows that the reopened tab returns to its own
        // workspace, not the active one.
        repository.selectWorkspace(home)
        app.components.useCases.tabsUseCases.removeTab(beta)
        rule.waitForIdle()
        // Beta must be the first entry of the persisted closed tabs.
        waitForFile("session.json", "\"closedTabs\":[{\"id\":\"$beta\"")
        waitForFile("dejavu_closed_tabs.json", beta)
        waitForFile("dejavu_containers.json", bank)

        restart()
        // Reopening waits for the restored Bank container.
        rule.waitUntil(5_000) { bank in store.state.containers }
        rule.onNodeWithContentDescription(app.getString(R.string.dejavu_reopen_closed_tab)).performClick()
        rule.waitUntil(5_000) { store.state.findTab(beta) != null }

        assertEquals(bank, store.state.findTab(beta)?.contextId)
        assertEquals(work, repository.state.value.workspaceOf(beta))
    }

    @Test
    fun `a kept container comes back after a restart beside a kept entry that this build can't read`() {
        val containers = DejavuContainerStorage.get(app)
        rule.waitUntil(5_000) { store.state.restoreComplete && containers.records.value != null }
        runBlocking { containers.mutate { addContainer("Bank", ContainerColor.entries.first(), ContainerState.Icon.entries.first()) } }
        val bank = store.state.containers.values.first { it.name == "Bank" }.contextId
        waitForFile("dejavu_containers.json", bank)
        val file = File(app.filesDir, "dejavu_containers.json")
        val kept = JSONArray(file.readText())
        // Appends a copy of the first record with contextId "later" and an unknown color, an entry
        // this build can't read.
        file.writeText(kept.put(JSONObject(kept.getJSONObject(0).toString()).put("contextId", "later").put("color", "later colour")).toString())

        restart()

        // The test passes only if Bank still loads within five seconds despite the unreadable
        // entry.
        rule.waitUntil(5_000) { bank in store.state.containers }
    }

    @Test
    fun `a temporary container whose tab is gone is dropped after a restart`() {
        val containers = DejavuContainerStorage.get(app)
        rule.waitUntil(5_000) { store.state.restoreComplete && containers.records.value != null }
        // create may return null; !! then fails the test at this line.
        val tmp = TemporaryContainers.create(store, containers)!!
        app.components.useCases.tabsUseCases.removeTab(openTab("Alpha", tmp))
        // The file must mark the container temporary before the restart.
        waitForFile("dejavu_containers.json", tmp, "\"temporary\":true")

        restart()
        rule.waitUntil(5_000) { tmp in store.state.containers }
        // Advances the main looper by 25 seconds so that work the restored app posted with a delay
        // runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))

        assertFalse(tmp in store.state.containers)
    }
}
