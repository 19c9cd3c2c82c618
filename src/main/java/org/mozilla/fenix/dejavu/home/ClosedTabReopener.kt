/*
 * Restores recently closed tabs and picks the workspace to show for them. show first tries the
 * tab's recorded close origin, then the workspace where its URL was visited, then the active
 * workspace. It selects the result unless the tab came from a live essential pin. reopen restores
 * the tab on a coroutine, reading its engine state on the IO dispatcher, then drops it from the
 * recently closed list.
 */
package org.mozilla.fenix.dejavu.home

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.history.ClosedTabOrigins
import org.mozilla.fenix.dejavu.history.VisitOrigin
import org.mozilla.fenix.dejavu.history.VisitOrigins
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class ClosedTabReopener(
    private val context: Context,
    private val components: Components,
    private val repository: WorkspaceRepository,
    private val scope: CoroutineScope,
) {
    private val store = components.core.store
    private val tabsUseCases = components.useCases.tabsUseCases
    private val origins by lazy { ClosedTabOrigins.get(context) }
    /**
     * Holds the ids of tabs with a reopen in flight. The set is concurrent because ids are added
     * on the caller's thread and removed inside the coroutine.
     */
    private val reopening = ConcurrentHashMap.newKeySet<String>()

    /**
     * Returns id only if a workspace with that id still exists, so a deleted workspace falls
     * through to the next choice.
     */
    private fun showKnown(id: String?, state: WorkspaceState): String? = id?.takeIf { target ->
        state.workspaces.any { it.id == target }
    }

    fun show(state: TabState): String? {
        val workspaces = repository.state.value
        val origin = origins.originOf(state.id)
        val targetId = showKnown(origin?.workspaceId, workspaces) ?: run {
            val visits = VisitOrigins.get(context)
            val visit: VisitOrigin? = synchronized(visits.origins) { visits.origins[state.url] }
            showKnown(visit?.workspaceId, workspaces)
                ?.takeUnless { workspaces.isDeviceWorkspace(it) } ?: workspaces.activeWorkspaceId
        }
        val live = origin?.pinId?.let { pinId -> workspaces.pins.find { it.id == pinId } }
        // A missing origin or pin counts as not essential, so the workspace switches; only a live
        // essential pin leaves the selection unchanged.
        if (live?.essential != true) repository.selectWorkspace(targetId)
        return targetId
    }

    fun reopen(tab: TabState) {
        if (!reopening.add(tab.id)) return
        scope.launch {
            // Restore the tab unless it is already open.
            if (store.state.findTab(tab.id) == null) {
                val storage = components.core.recentlyClosedTabsStorage.value.engineStateStorage
                val engineState = withContext(Dispatchers.IO) {
                    storage.read(tab.id)
                }
                store.dispatch(
                    TabListAction.RestoreAction(
                        listOf(RecoverableTab(engineState, tab)),
                        null,
                        TabListAction.RestoreAction.RestoreLocation.BEGINNING,
                    ),
                )
                tabsUseCases.selectTab(tab.id)
            }
            // Runs even when the tab was already open, so the closed-list entry is cleared either
            // way.
            store.dispatch(RecentlyClosedAction.RemoveClosedTabAction(tab))
            reopening.remove(tab.id)
        }
    }
}
