/*
 * Non-undo actions, and batches without any silently closed tab, pass straight to next; otherwise
 * a filtered copy of the batch is dispatched in their place.
 */
package org.mozilla.fenix.dejavu

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Store

/**
 * Drops tabs recorded in [SilentlyClosedTabs] from an
 * [UndoAction.AddRecoverableTabs], so silently closed tabs don't become
 * recoverable. Each matched id is removed from [SilentlyClosedTabs].
 */
class SilentlyClosedTabsMiddleware : (Store<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {
    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        if (action !is UndoAction.AddRecoverableTabs) {
            next(action)
            return
        }
        val closedTabs = action.tabs
        // This fast path skips copying the list and rebuilding the action when nothing matches.
        if (closedTabs.none { it.state.id in SilentlyClosedTabs.tabIds }) {
            next(action)
            return
        }

        val currentList = closedTabs.toMutableList()
        val iterator = currentList.iterator()
        while (iterator.hasNext()) {
            val tab = iterator.next()
            // Removing from the shared set doubles as the membership test, so each id is dropped
            // once and then forgotten unless it is added again.
            if (SilentlyClosedTabs.tabIds.remove(tab.state.id)) {
                iterator.remove()
            }
        }

        // The list may end up empty; selectedTabId and tag are carried over unchanged.
        next(UndoAction.AddRecoverableTabs(tabs = currentList, selectedTabId = action.selectedTabId, tag = action.tag))
    }
}
