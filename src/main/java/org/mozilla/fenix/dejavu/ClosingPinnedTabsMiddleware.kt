/*
 * Records the URL and title of pinned tabs being removed, then forwards the action. Removal
 * actions become tab ids, which are matched against the workspace repository's pins, looked up in
 * the current browser state and stored. With no repository instance, the action is only forwarded.
 */
package org.mozilla.fenix.dejavu

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/**
 * Captures pinned tabs' URLs and titles just before they are closed.
 */
class ClosingPinnedTabsMiddleware : Middleware<BrowserState, BrowserAction> {
    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction
    ) {
        // A single removal becomes a one-item list, so both removal actions share one path.
        val closing = when (action) {
            is TabListAction.RemoveTabAction -> listOf(action.tabId)
            is TabListAction.RemoveTabsAction -> action.tabIds
            else -> emptyList()
        }
        val repo = WorkspaceRepository.instance
        if (closing.isNotEmpty() && repo != null) {
            val pinnedTabIds = repo.state.value.pins.mapNotNull { it.tabId }.toSet()
            val hit = closing.filter { it in pinnedTabIds }
            // Ids missing from the browser state are dropped, so two pinned ids with one unknown
            // give a one-entry map.
            val keep = hit.mapNotNull { id ->
                val tab = store.state.findTab(id) ?: return@mapNotNull null
                id to (tab.content.url to tab.content.title)
            }.toMap()
            if (keep.isNotEmpty()) repo.mutate({ it.recordClosedPins(keep) }, false)
        }
        // Pass the action on last, so the closing tabs are still in the state while we store them
        next(action)
    }
}
