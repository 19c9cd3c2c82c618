package org.mozilla.fenix.dejavu

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Store
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepositoryExternalSyntheticLambda13

/**
 * After a normal (non-private) tab opened from another tab and already backed
 * by an engine session is added, lets the workspace repository record it and
 * put it in its opener's workspace.
 */
class PageOpenedTabsMiddleware : (Store<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {
    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        // Forwarded first, so the repository update runs after the add has gone through the rest
        // of the chain.
        next(action)
        if (action is TabListAction.AddTabAction) {
            val tab = action.tab
            // A parent and an engine session mark a tab opened from a page. Private tabs are never
            // recorded.
            if (tab.parentId != null && tab.engineState.engineSession != null && !tab.content.private) {
                // Does nothing if no repository instance exists yet. The tab joins its opener's workspace.
                WorkspaceRepository.instance?.run {
                    mutate(WorkspaceRepositoryExternalSyntheticLambda13(tab.id), false)
                    assignTab(tab.id, state.value.workspaceOf(tab.parentId!!))
                }
            }
        }
    }
}
