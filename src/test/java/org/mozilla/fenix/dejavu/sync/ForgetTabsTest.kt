package org.mozilla.fenix.dejavu.sync

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.createTab
import org.json.JSONArray
import org.json.JSONObject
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
    /** A storage server in memory: meta/global names the spaces engine; what is posted is kept. */
    private class Storage : SyncHttp {
        val records = LinkedHashMap<String, JSONObject>()
        val posts = ArrayList<JSONArray>()

        override fun send(method: String, url: String, body: String?, headers: Map<String, String>): SyncResponse {
            val path = url.substringAfter("/storage/").substringBefore('?')
            val newer = url.substringAfter("newer=", "0").toDouble()
            fun ok(text: String) = SyncResponse(200, mapOf("X-Last-Modified" to "${posts.size}.0"), text)
            return when {
                path == "meta/global" -> ok(
                    JSONObject().put("id", "global")
                        .put("payload", JSONObject().put("engines", JSONObject().put("spaces", JSONObject().put("version", 1))).toString())
                        .toString(),
                )
                method == "PUT" -> ok("{}").also { records[path] = JSONObject(body!!) }
                method == "POST" -> {
                    val list = JSONArray(body).also { posts += it }
                    for (i in 0 until list.length()) {
                        records[path + "/" + list.getJSONObject(i).getString("id")] = list.getJSONObject(i).put("modified", posts.size.toDouble())
                    }
                    ok("{}")
                }
                '/' in path -> records[path]?.let { ok(it.toString()) } ?: SyncResponse(404, emptyMap(), "")
                else -> ok(JSONArray(records.filter { it.key.startsWith("$path/") && it.value.getDouble("modified") > newer }.values).toString())
            }
        }

        /** The cleartexts of the [n]th post. */
        fun sent(n: Int, syncKey: KeyBundle): List<JSONObject> {
            val keys = JSONObject(syncKey.decrypt(records.getValue("crypto/keys").getString("payload"))).getJSONArray("default")
            val key = KeyBundle(KeyBundle.unb64(keys.getString(0)), KeyBundle.unb64(keys.getString(1)))
            val list = posts[n]
            return List(list.length()) { JSONObject(key.decrypt(list.getJSONObject(it).getString("payload"))) }
        }
    }

    @Test
    fun `removing all tabs sends deletions of their synced copies next`() = runBlocking {
        forgetDejavuSingletons()
        val app = ApplicationProvider.getApplicationContext<FenixApplication>()
        val store = app.components.core.store
        val repository = WorkspaceRepository.get(app)
        DejavuSync.setNormalTabs(app, true)
        val tabs = listOf(createTab("https://example.org/a"), createTab("https://example.org/b"))
        tabs.forEach { store.dispatch(TabListAction.AddTabAction(it)) }

        val storage = Storage()
        val syncKey = KeyBundle.random()
        val engine = SpacesSyncEngine(storage, SpacesSyncStore(app), DejavuSpacesData(app)) {}
        engine.tokens.token = SyncToken("https://storage.test/1.5/1", "id", "key", syncKey)
        engine.sync(false)
        val ids = tabs.map { repository.state.value.syncIdOf(it.id)!! }.toSet()
        val first = storage.sent(0, syncKey)
        assertEquals(ids, first.filter { it.optString("kind") == "tab" }.map { it.getString("id") }.toSet())

        store.dispatch(TabListAction.RemoveAllTabsAction())
        engine.sync(false)

        val next = storage.sent(1, syncKey)
        assertEquals(ids, next.filter { it.optBoolean("deleted") }.map { it.getString("id") }.toSet())
        assertTrue(next.none { !it.optBoolean("deleted") && it.getString("id") in ids })
        assertTrue(store.state.tabs.isEmpty())
        assertTrue(DejavuSpacesData(app).forgotten.isEmpty())
    }
}
