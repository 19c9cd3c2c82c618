/*
 * Adds two tabs to the browser store and syncs once with SpacesSyncEngine into SyncTestStorage. It
 * then removes all tabs and syncs again, comparing the two uploads by record id.
 */
package org.mozilla.fenix.dejavu.sync

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.createTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import org.robolectric.RobolectricTestRunner

/**
 * Closing all tabs in the app's store forgets their synced copies: the next spaces sync sends
 * deletions for them and no copy of them.
 */
@RunWith(RobolectricTestRunner::class)
class ForgetTabsTest {
    @Test
    fun `removing all tabs sends deletions of their synced copies next`() = runBlocking {
        forgetDejavuSingletons()
        val app = ApplicationProvider.getApplicationContext<FenixApplication>()
        val store = app.components.core.store
        val repository = WorkspaceRepository.get(app)
        // Turns on syncing of normal tabs, which the first upload is then checked for.
        DejavuSync.setNormalTabs(app, true)
        val tabs = listOf(createTab("https://example.org/a"), createTab("https://example.org/b"))
        tabs.forEach { store.dispatch(TabListAction.AddTabAction(it)) }

        val syncKey = KeyBundle.random()
        val storage = SyncTestStorage(syncKey)
        val engine = SpacesSyncEngine(storage, SpacesSyncStore(app), DejavuSpacesData(app)) {}
        engine.tokens.token = SyncToken("https://storage.test/1.5/1", "id", "key", syncKey)
        engine.sync(false)
        // Each tab's sync id comes from the repository after the first sync, and !! fails if a tab
        // got none.
        val ids = tabs.map { repository.state.value.syncIdOf(it.id)!! }.toSet()
        // sent(0) is the first batch of records uploaded.
        val first = storage.sent(0)
        // The first upload holds a tab record for each of the two tabs.
        assertEquals(ids, first.filter { it.optString("kind") == "tab" }.map { it.getString("id") }.toSet())

        store.dispatch(TabListAction.RemoveAllTabsAction())
        engine.sync(false)

        val next = storage.sent(1)
        // The second upload marks both ids deleted.
        assertEquals(ids, next.filter { it.optBoolean("deleted") }.map { it.getString("id") }.toSet())
        // The second upload also holds no live copy of either id.
        assertTrue(next.none { !it.optBoolean("deleted") && it.getString("id") in ids })
        assertTrue(store.state.tabs.isEmpty())
        // Nothing is left in the forgotten list once the deletions are sent.
        assertTrue(DejavuSpacesData(app).forgotten.isEmpty())
    }
}
