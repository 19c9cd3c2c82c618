// Stand-in for the components library's session storage: the browser store's normal tabs (id,
// address, title, container, parent) and the selected one, kept in `<filesDir>/session.json` as
// they change and put back into the store when the app starts.
package mozilla.components.browser.session.storage

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.action.RestoreCompleteAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.browser.state.store.BrowserStore
import org.json.JSONArray
import org.json.JSONObject

class SessionStorage(context: Context) {
    private val file = File(context.filesDir, "session.json")

    /**
     * Puts the kept tabs back into [store] with their ids and selection, then dispatches
     * [RestoreCompleteAction], also when none were kept.
     */
    suspend fun restore(store: BrowserStore) {
        val kept = withContext(Dispatchers.IO) { file.takeIf { it.exists() }?.readText() }?.let(::JSONObject)
        if (kept != null) {
            val tabs = kept.getJSONArray("tabs").let { a ->
                List(a.length()) { i ->
                    val o = a.getJSONObject(i)
                    val tab = TabState(o.getString("id"), o.getString("url"), o.optString("parentId", null), o.getString("title"), o.optString("contextId", null))
                    RecoverableTab(null, tab)
                }
            }
            store.dispatch(TabListAction.RestoreAction(tabs, kept.optString("selectedTabId", null), TabListAction.RestoreAction.RestoreLocation.BEGINNING))
        }
        store.dispatch(RestoreCompleteAction)
    }

    /** Saves the store's normal tabs and selection each time they change, until the caller's scope ends. */
    suspend fun autoSave(store: BrowserStore) {
        store.stateFlow.map(::session).distinctUntilChanged().collect { (tabs, selected) ->
            val json = JSONObject().put("selectedTabId", selected).put("tabs", JSONArray(tabs.map {
                JSONObject().put("id", it.id).put("url", it.url).put("title", it.title)
                    .put("contextId", it.contextId).put("parentId", it.parentId)
            })).toString()
            withContext(Dispatchers.IO) {
                val tmp = File(file.parentFile, "${file.name}.tmp")
                tmp.writeText(json)
                tmp.renameTo(file)
            }
        }
    }

    private fun session(state: BrowserState): Pair<List<TabState>, String?> {
        val tabs = state.tabs.filterNot { it.content.private }
            .map { TabState(it.id, it.content.url, it.parentId, it.content.title, it.contextId) }
        return tabs to state.selectedTabId?.takeIf { id -> tabs.any { it.id == id } }
    }
}
