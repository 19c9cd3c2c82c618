/*
 * Runs after each browser action has been applied. A history purge starts background pruning of
 * remembered origins and of the workspace repository's open pages. A URL update in a non-private
 * tab, with a URL starting with "http", records the tab's workspace and folder in the shared
 * VisitOrigins map.
 */
package org.mozilla.fenix.dejavu.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/**
 * Records a [VisitOrigin] for each http(s) URL a non-private tab loads, and prunes the recorded
 * origins on a history purge.
 */
class VisitOriginsMiddleware(private val origins: VisitOrigins, private val isVisited: suspend (List<String>) -> List<Boolean>) :
    Middleware<BrowserState, BrowserAction> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        // Forwarded first, so the reducer has already applied the action before the tab is looked
        // up in the store's state.
        next(action)
        // On a history purge, forget origins and open pages whose URLs are no longer in history.
        if (action is EngineAction.PurgeHistoryAction) {
            origins.forgetUnvisited(isVisited)
            WorkspaceRepository.instance?.let { repository ->
                scope.launch { repository.forgetUnvisitedOpenPages(isVisited) }
            }
            return
        }
        if (action !is ContentAction.UpdateUrlAction) return
        val tab = store.state.findTab(action.sessionId) ?: return
        if (tab.content.private) return
        if (!action.url.startsWith("http")) return
        val repo = WorkspaceRepository.instance ?: return
        val s = repo.state.value ?: return
        val pin = s.pinOf(tab.id)
        // A pinned tab takes its pin's workspace and parent folder; any other tab gets the
        // workspace the repository state assigns it and no folder.
        val session = pin?.workspaceId ?: s.workspaceOf(tab.id)
        val next = VisitOrigin(session, pin?.parentId)

        // Locks the same map that VisitOrigins locks, since this access-ordered LinkedHashMap is
        // not thread-safe and every put also reorders it.
        val changed = synchronized(origins.origins) {
            val prev = origins.origins.put(action.url, next)
            prev != next
        }
        if (changed) {
            // Cancelling the pending save restarts its three-second delay, so a burst of URL
            // changes leads to a single file write.
            origins.saving?.cancel()
            origins.saving = origins.scope.launch { origins.scheduleSave() }
        }
    }
}
