// Stand-in for the components library's tab use cases: adding, selecting, moving and closing tabs
// in the browser store.
package mozilla.components.feature.tabs

import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.state.store.BrowserStore

class TabsUseCases(private val store: BrowserStore) {
    val addTab = AddNewTabUseCase()
    val selectTab = SelectTabUseCase()
    val removeTab = RemoveTabUseCase()
    val removeTabs = RemoveTabsUseCase()
    val removeAllTabs = RemoveAllTabsUseCase()
    val moveTabs = MoveTabsUseCase()
    val duplicateTab = DuplicateTabUseCase()

    inner class AddNewTabUseCase {
        /**
         * Adds a tab for [url] and returns its id. The page loads once the tab is shown, so
         * [startLoading] asks for nothing more here.
         */
        operator fun invoke(
            url: String = "about:blank",
            selectTab: Boolean = true,
            startLoading: Boolean = true,
            parentId: String? = null,
            contextId: String? = null,
            title: String = "",
            private: Boolean = false,
            source: SessionState.Source = SessionState.Source.Internal.NewTab,
        ): String {
            val tab = createTab(url, private, parent = parentId?.let { store.state.findTab(it) }, title = title, contextId = contextId, source = source)
            store.dispatch(TabListAction.AddTabAction(tab, selectTab))
            return tab.id
        }
    }

    inner class SelectTabUseCase {
        operator fun invoke(tabId: String) = store.dispatch(TabListAction.SelectTabAction(tabId))
    }

    inner class RemoveTabUseCase {
        /** Closes [tabId]; the selection then moves to a tab outside [notSelecting] when it can. */
        operator fun invoke(tabId: String, notSelecting: Set<String> = emptySet()) {
            store.dispatch(TabListAction.RemoveTabAction(tabId))
            reselect(notSelecting)
        }
    }

    inner class RemoveTabsUseCase {
        /** Closes [ids]; the selection then moves to a tab outside [notSelecting] when it can. */
        operator fun invoke(ids: List<String>, notSelecting: Set<String> = emptySet()) {
            store.dispatch(TabListAction.RemoveTabsAction(ids))
            reselect(notSelecting)
        }
    }

    inner class RemoveAllTabsUseCase {
        /** Closes every tab; with [recoverable] they can be brought back by undo. */
        operator fun invoke(recoverable: Boolean = true) = store.dispatch(TabListAction.RemoveAllTabsAction(recoverable))
    }

    inner class MoveTabsUseCase {
        /** Moves [tabIds] before or after [targetTabId]. */
        operator fun invoke(tabIds: List<String>, targetTabId: String, placeAfter: Boolean) =
            store.dispatch(TabListAction.MoveTabsAction(targetTabId, placeAfter, tabIds))

        operator fun invoke(targetTabId: String, placeAfter: Boolean, tabIds: List<String>) = invoke(tabIds, targetTabId, placeAfter)
    }

    inner class DuplicateTabUseCase {
        /** Opens [tab]'s page again in a new tab after it, in the same container; returns the new id. */
        operator fun invoke(tab: TabSessionState, selectNewTab: Boolean): String {
            val copy = createTab(tab.content.url, tab.content.private, parent = tab, title = tab.content.title, contextId = tab.contextId)
            store.dispatch(TabListAction.AddTabAction(copy, selectNewTab))
            return copy.id
        }
    }

    private fun reselect(notSelecting: Set<String>) {
        val selected = store.state.selectedTabId?.let { store.state.findTab(it) } ?: return
        if (selected.id !in notSelecting) return
        store.state.tabs.firstOrNull { it.id !in notSelecting && it.content.private == selected.content.private }
            ?.let { store.dispatch(TabListAction.SelectTabAction(it.id)) }
    }
}
