/*
 * Runs the spaces sync engine against SyncTestStorage, an in-memory server, and checks that a sync
 * merges both ways. Each test builds the engine on the app's spaces store and data. It gives the
 * engine a token whose key bundle also seals the server's crypto/keys record, and syncs once
 * before either side changes. Server-side edits go in through storage.write, and what the engine
 * uploads is read back decrypted through storage.sent.
 */
package org.mozilla.fenix.dejavu.sync

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.FenixApplication
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.json.JSONObject
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepositoryWorkPresetLambda
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.robolectric.RobolectricTestRunner

/**
 * A sync merges both ways: a space renamed on the server is renamed here, and a workspace made
 * here before the sync goes up as a new space in the layout.
 */
@RunWith(RobolectricTestRunner::class)
class SpacesTwoWaySyncTest {
    @Test
    fun `a sync takes the server's rename and sends the local new space`() = runBlocking {
        forgetDejavuSingletons()
        val app = ApplicationProvider.getApplicationContext<FenixApplication>()
        val repository = WorkspaceRepository.get(app)
        val syncKey = KeyBundle.random()
        val storage = SyncTestStorage(syncKey)
        val engine = SpacesSyncEngine(storage, SpacesSyncStore(app), DejavuSpacesData(app)) {}
        engine.tokens.token = SyncToken("https://storage.test/1.5/1", "id", "key", syncKey)
        // With nothing on the server yet, this first sync must leave the repository holding one
        // workspace, since single() below throws otherwise.
        engine.sync(false)
        val home = repository.state.value.workspaces.single().id

        val renamed = storage.read("spaces", home)
        renamed.getJSONObject("data").put("name", "Work")
        // write stamps the record posts.size + 0.5, past the last X-Last-Modified the fake
        // reported, so the next sync fetches it as changed.
        storage.write("spaces", renamed)
        val mine = repository.addWorkspace("Mine", "M", WorkspaceTheme.Gold)
        engine.sync(false)

        assertEquals(listOf("Mine", "Work"), repository.state.value.workspaces.map { it.name })
        // sent(1) decrypts the second POST body the server received; the records are keyed by
        // their id.
        val sent = storage.sent(1).associateBy { it.getString("id") }
        assertEquals("Mine", sent.getValue(mine).getJSONObject("data").getString("name"))
        // The layout lists the new local space ahead of the home one.
        assertEquals(listOf(mine, home), sent.getValue("layout").getJSONObject("data").getJSONArray("spaces").let { a -> List(a.length()) { a.getString(it) } })
        assertTrue(home !in sent)
    }

    @Test
    fun `a first sync that brings spaces drops the untouched starters`() = runBlocking {
        forgetDejavuSingletons()
        val app = ApplicationProvider.getApplicationContext<FenixApplication>()
        val repository = WorkspaceRepository.get(app)
        val syncKey = KeyBundle.random()
        val storage = SyncTestStorage(syncKey)
        val engine = SpacesSyncEngine(storage, SpacesSyncStore(app), DejavuSpacesData(app)) {}
        engine.tokens.token = SyncToken("https://storage.test/1.5/1", "id", "key", syncKey)
        engine.sync(false)
        repository.mutate(WorkspaceRepositoryWorkPresetLambda("Work", "Tools", 1L, repository), true)
        engine.reset()
        // A space from another device, written after reset so that the next sync is a first sync
        // that brings spaces.
        storage.write("spaces", JSONObject().put("id", "synced").put("kind", "space").put("data", JSONObject().put("name", "Synced")))
        engine.tokens.token = SyncToken("https://storage.test/1.5/1", "id", "key", syncKey)

        engine.sync(false)

        assertTrue("Work" !in repository.state.value.workspaces.map { it.name })
        assertTrue("Synced" in repository.state.value.workspaces.map { it.name })
        assertTrue(repository.state.value.pins.isEmpty())
    }
}
