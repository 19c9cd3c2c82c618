/*
 * Keeps the active split pane consistent with browser store actions. On the main thread, with a
 * split active, it reports tabs about to be removed, suspended or killed before the action reaches
 * the reducer. It then compares the selection before and after the action. On a change, it records
 * the old selection and the main GeckoView session, and releases the pane's engine if the pane's
 * tab became selected.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Looper
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

class SplitViewMiddleware : Middleware<BrowserState, BrowserAction> {

    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        val shown = SplitPanes.active
        // With no split active, or off the main thread, actions pass straight through.
        if (shown == null || Looper.myLooper() != Looper.getMainLooper()) {
            next(action)
            return
        }
        // This runs before next, so bulk removals read tab IDs from state that still holds those
        // tabs; RemoveAllNormalTabsAction leaves private tabs out.
        when (action) {
            is TabListAction.RemoveTabAction -> shown.onTabsLeaving(listOf(action.tabId))
            is TabListAction.RemoveTabsAction -> shown.onTabsLeaving(action.tabIds)
            is TabListAction.RemoveAllTabsAction ->
                shown.onTabsLeaving(store.state.tabs.map { it.id })
            is TabListAction.RemoveAllNormalTabsAction ->
                shown.onTabsLeaving(store.state.tabs.filterNot { it.content.private }.map { it.id })
            is EngineAction.SuspendEngineSessionAction -> shown.onTabsLeaving(listOf(action.tabId))
            is EngineAction.KillEngineSessionAction -> shown.onTabsLeaving(listOf(action.tabId))
            else -> Unit
        }
        // The selection is read around next to detect a switch caused by this action.
        val oldId = store.state.selectedTabId
        next(action)
        val newId = store.state.selectedTabId
        if (oldId != newId) {
            shown.previousSelectedTabId = oldId
            shown.mainSessionAtSwitch = findGeckoView(shown.mainEngineView.asView())?.session
            // The newly selected tab is the one shown in the split pane.
            if (newId != null && newId == shown.shownTabId)
                shown.releaseEngine()
        }
    }
}
