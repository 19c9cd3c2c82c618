// Stand-in for the components library's session storage: the browser store's normal tabs (id,
// address, title, container, parent), the selected one and the recently closed normal tabs (with
// those of an open undo, which a restart ends), kept in `<filesDir>/session.json` as they change
// and put back into the store when the app starts.
package mozilla.components.browser.session.storage

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.action.RecentlyClosedAction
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
     * Puts the kept tabs back into [store] with their ids and selection, and the closed ones among
     * the recently closed, then dispatches [RestoreCompleteAction], also when none were kept.
     */
    suspend fun restore(store: BrowserStore) {
        val kept = withContext(Dispatchers.IO) { file.takeIf { it.exists() }?.readText() }?.let(::JSONObject)
        if (kept != null) {
            val tabs = read(kept.getJSONArray("tabs")).map { RecoverableTab(null, it) }
            store.dispatch(TabListAction.RestoreAction(tabs, kept.optString("selectedTabId", null), TabListAction.RestoreAction.RestoreLocation.BEGINNING))
            kept.optJSONArray("closedTabs")?.let { store.dispatch(RecentlyClosedAction.AddClosedTabsAction(read(it))) }
        }
        store.dispatch(RestoreCompleteAction)
    }

    /** Saves the store's normal tabs, selection and closed tabs each time they change, until the caller's scope ends. */
    suspend fun autoSave(store: BrowserStore) {
        store.stateFlow.map(::session).distinctUntilChanged().collect { (tabs, selected, closed) ->
            val json = JSONObject().put("selectedTabId", selected).put("tabs", write(tabs)).put("closedTabs", write(closed)).toString()
            withContext(Dispatchers.IO) {
                val tmp = File(file.parentFile, "${file.name}.tmp")
                tmp.writeText(json)
                tmp.renameTo(file)
            }
        }
    }

    private fun read(a: JSONArray) = List(a.length()) { i ->
        val o = a.getJSONObject(i)
        TabState(o.getString("id"), o.getString("url"), o.optString("parentId", null), o.getString("title"), o.optString("contextId", null))
    }

    private fun write(tabs: List<TabState>) = JSONArray(tabs.map {
        JSONObject().put("id", it.id).put("url", it.url).put("title", it.title)
            .put("contextId", it.contextId).put("parentId", it.parentId)
    })

    private fun session(state: BrowserState): Triple<List<TabState>, String?, List<TabState>> {
        val tabs = state.tabs.filterNot { it.content.private }
            .map { TabState(it.id, it.content.url, it.parentId, it.content.title, it.contextId) }
        val undone = state.undoHistory.tabs.map { it.state }.filterNot { it.private }
        val closed = undone + state.closedTabs.filterNot { tab -> undone.any { it.id == tab.id } }
        return Triple(tabs, state.selectedTabId?.takeIf { id -> tabs.any { it.id == id } }, closed)
    }
}
