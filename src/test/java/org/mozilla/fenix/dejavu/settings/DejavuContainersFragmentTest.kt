/*
 * Two tests on container settings with the first run marked done. The first opens the containers
 * graph, flips two switches by their text and reads them back from DejavuSettings. It then adds a
 * container named Shopping through the add dialog, waits for DejavuContainerStorage to hold it,
 * and expects exactly one such record plus a row showing it. The second drives the storage
 * directly: it holds the storage's monitor while adding two containers, then renames the first.
 * The list must keep Work then Family, and the renamed first entry must keep its place and its
 * createdAt.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.state.ContainerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DejavuContainersFragmentTest {
    /**
     * also runs at field initialisation, so markFirstRunDone comes before the activity launches.
     */
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>().also { markFirstRunDone() }

    @Test
    fun `the containers page saves its switches and adds a container`() {
        // Navigation runs on the UI thread, and the page is waited on before the switches are
        // found by text.
        rule.runOnUiThread { rule.activity.navController.navigate(R.id.dejavu_containers_graph) }
        rule.waitForIdle()
        val activity = rule.activity

        // One tap each must leave both switches on, so both are expected to start off.
        rule.onNodeWithText(activity.getString(R.string.dejavu_temporary_by_default)).performClick()
        rule.onNodeWithText(activity.getString(R.string.dejavu_essentials_per_container)).performClick()
        rule.waitForIdle()
        val settings = DejavuSettings[activity]
        assertTrue(settings.temporaryContainersByDefault.value)
        // The second switch is read from the raw preferences under its key, with false when the
        // key is absent.
        assertTrue(settings.prefs.getBoolean("essentials_per_container", false))

        rule.onNodeWithText(activity.getString(R.string.dejavu_container_add)).performClick()
        // hasSetTextAction matches the dialog's text field; onNode requires exactly one match.
        rule.onNode(hasSetTextAction()).performTextInput("Shopping")
        rule.onNodeWithText(activity.getString(R.string.dejavu_save)).performClick()
        // Saving is asynchronous, so records are polled for up to 5000 ms; orEmpty treats null
        // records as an empty list.
        rule.waitUntil(5_000) { DejavuContainerStorage.get(activity).records.value.orEmpty().any { it.name == "Shopping" } }
        rule.waitForIdle()

        // The storage is one per process, so it is checked rather than this run's store.
        assertEquals(1, DejavuContainerStorage.get(activity).records.value.orEmpty().count { it.name == "Shopping" })
        // The new container must also show as a row on the page.
        rule.onNodeWithText("Shopping").assertExists()
    }

    @Test
    fun `two containers added are listed at once, and the first renamed stays first`() {
        // The same per-process storage the page uses; load runs first so mutate works on loaded
        // records.
        val storage = DejavuContainerStorage.get(rule.activity)
        val icon = ContainerState.Icon.entries.first()
        runBlocking { storage.load() }
        // The storage's follower of the store, on the IO thread, waits while both are added, as a
        // busy thread would: it still has the store with Work alone.
        val added = synchronized(storage) {
            runBlocking {
                storage.mutate { addContainer("Work", ContainerColor.BLUE, icon) }
                // The pauses happen inside the lock, so the follower can reach the lock meanwhile
                // but cannot pass it.
                Thread.sleep(100)
                storage.mutate { addContainer("Family", ContainerColor.RED, icon) }
                Thread.sleep(10)
            }
            storage.records.value!!
        }
        // After the lock is released, 300 ms lets the follower run on its older store. records
        // must still equal added afterwards, with both names in the order they were added.
        Thread.sleep(300)
        assertEquals(listOf("Work", "Family"), added.map { it.name })
        assertEquals(added, storage.records.value)

        // The rename targets the record by contextId rather than by name.
        runBlocking { storage.mutate { renameContainer(added[0].contextId, "Office") } }
        Thread.sleep(300)
        // Another 300 ms lets any follower update land before the order is checked.
        assertEquals(listOf("Office", "Family"), storage.records.value!!.map { it.name })
        // The rename keeps the record's createdAt, and the renamed entry stays first.
        assertEquals(added[0].createdAt, storage.records.value!![0].createdAt)
    }
}
