// Stand-in for the components library's browser state reducer: applies each browser action.
package mozilla.components.browser.state.reducer

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.LocaleAction
import mozilla.components.browser.state.action.PageDisplayAction
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.action.RestoreCompleteAction
import mozilla.components.browser.state.action.SearchAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.TrackingProtectionAction
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.action.WebExtensionAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.UndoHistoryState
import mozilla.components.browser.state.state.recover.RecoverableTab

object BrowserStateReducer {
    fun reduce(state: BrowserState, action: BrowserAction): BrowserState = when (action) {
        is TabListAction -> reduceTabs(state, action)
        is ContentAction.UpdateUrlAction -> state.updateTab(action.sessionId) { it.copy(content = it.content.copy(url = action.url)) }
        is ContentAction.UpdateDownloadAction -> state.updateTab(action.sessionId) { it.copy(content = it.content.copy(download = action.download)) }
        is ContentAction.ConsumeDownloadAction -> state.updateTab(action.sessionId) {
            if (it.content.download?.id == action.downloadId) it.copy(content = it.content.copy(download = null)) else it
        }
        is ContentAction.UpdateHitResultAction -> state.updateTab(action.sessionId) { it.copy(content = it.content.copy(hitResult = action.hitResult)) }
        is ContentAction.ConsumeHitResultAction -> state.updateTab(action.sessionId) { it.copy(content = it.content.copy(hitResult = null)) }
        is ContentAction.UpdateLoadingStateAction -> state.updateTab(action.sessionId) {
            it.copy(content = it.content.copy(loading = action.loading, firstContentfulPaint = it.content.firstContentfulPaint && !action.loading))
        }
        is ContentAction.UpdateFirstContentfulPaintStateAction -> state.updateTab(action.sessionId) {
            it.copy(content = it.content.copy(firstContentfulPaint = action.firstContentfulPaint))
        }
        is ContentAction.UpdateNavigationStateAction -> state.updateTab(action.sessionId) {
            it.copy(content = it.content.copy(canGoBack = action.canGoBack, canGoForward = action.canGoForward))
        }
        is ContentAction.UpdateSecurityInfoAction -> state.updateTab(action.sessionId) { it.copy(content = it.content.copy(securityInfo = action.securityInfo)) }
        is TrackingProtectionAction.ToggleAction -> state.updateTab(action.tabId) { it.copy(trackingProtection = it.trackingProtection.copy(enabled = action.enabled)) }
        is EngineAction.LinkEngineSessionAction -> state.updateTab(action.tabId) { it.copy(engineState = it.engineState.copy(engineSession = action.engineSession)) }
        is EngineAction.SuspendEngineSessionAction -> state.updateTab(action.tabId) { it.copy(engineState = it.engineState.copy(engineSession = null)) }
        is EngineAction.KillEngineSessionAction -> state.updateTab(action.tabId) { it.copy(engineState = EngineState()) }
        // Nothing of the browsing history is kept in this state.
        is EngineAction.PurgeHistoryAction -> state
        is UndoAction.AddRecoverableTabs -> state.endUndo().copy(
            undoHistory = UndoHistoryState(action.tag, action.tabs, action.selectedTabId),
        )
        is UndoAction.ClearRecoverableTabs -> if (state.undoHistory.tag == action.tag) state.endUndo() else state
        is RecentlyClosedAction.RemoveClosedTabAction -> state.copy(closedTabs = state.closedTabs.filterNot { it.id == action.tab.id })
        is RecentlyClosedAction.AddClosedTabsAction -> state.copy(
            closedTabs = state.closedTabs + action.tabs.filterNot { tab -> state.closedTabs.any { it.id == tab.id } },
        )
        is ContainerAction.AddContainerAction -> state.copy(containers = state.containers + (action.container.contextId to action.container))
        is ContainerAction.RemoveContainerAction -> state.copy(containers = state.containers - action.contextId)
        is DownloadAction.AddDownloadAction -> state.copy(downloads = state.downloads + (action.download.id to action.download))
        is DownloadAction.UpdateDownloadAction -> state.copy(downloads = state.downloads + (action.download.id to action.download))
        DownloadAction.RemoveAllDownloadsAction -> state.copy(downloads = emptyMap())
        is WebExtensionAction.InstallWebExtensionAction -> state.copy(extensions = state.extensions + (action.extension.id to action.extension))
        is WebExtensionAction.UninstallWebExtensionAction -> state.copy(extensions = state.extensions - action.extensionId)
        is WebExtensionAction.UpdatePromptRequestWebExtensionAction -> state.copy(webExtensionPromptRequest = action.promptRequest)
        is SearchAction.SetSearchEnginesAction -> state.copy(
            search = state.search.copy(
                regionSearchEngines = action.regionSearchEngines,
                regionDefaultSearchEngineId = action.regionDefaultSearchEngineId,
                applicationSearchEngines = action.applicationSearchEngines,
                complete = true,
            ),
        )
        is SearchAction.SelectSearchEngineAction -> state.copy(search = state.search.copy(userSelectedSearchEngineId = action.searchEngineId))
        is PageDisplayAction.UpdateDesktopModeAction -> state.updateTab(action.tabId) { it.copy(content = it.content.copy(desktopMode = action.enabled)) }
        is PageDisplayAction.TranslateAction -> state.updateTab(action.tabId) { it.copy(translationsState = it.translationsState.copy(isTranslated = true)) }
        is LocaleAction.UpdateLocaleAction -> state.copy(locale = action.locale)
        is RestoreCompleteAction -> state.copy(restoreComplete = true)
        else -> state
    }

    private fun reduceTabs(state: BrowserState, action: TabListAction): BrowserState = when (action) {
        is TabListAction.AddTabAction -> {
            val tab = action.tab
            if (state.tabs.any { it.id == tab.id }) {
                state
            } else {
                // After the parent and the children it already has, else at the end.
                val parentIndex = state.tabs.indexOfFirst { it.id == tab.parentId }
                var index = if (parentIndex < 0) state.tabs.size else parentIndex + 1
                while (parentIndex >= 0 && index < state.tabs.size && state.tabs[index].parentId == tab.parentId) index++
                val tabs = state.tabs.toMutableList().apply { add(index, tab) }
                val select = action.select || state.selectedTabId == null
                state.copy(tabs = tabs).let { if (select) it.select(tab.id) else it }
            }
        }
        is TabListAction.SelectTabAction -> if (state.tabs.any { it.id == action.tabId }) state.select(action.tabId) else state
        is TabListAction.RemoveTabAction -> {
            val tab = state.tabs.firstOrNull { it.id == action.tabId }
            val parent = tab?.parentId?.takeIf { action.selectParentIfExists && it != tab.id && state.tabs.any { t -> t.id == it } }
            if (parent != null && state.selectedTabId == tab.id) {
                state.copy(tabs = state.tabs - tab).select(parent)
            } else {
                state.removeTabs(setOf(action.tabId))
            }
        }
        is TabListAction.RemoveTabsAction -> state.removeTabs(action.tabIds.toSet())
        is TabListAction.RemoveAllTabsAction -> state.copy(tabs = emptyList(), selectedTabId = null)
        is TabListAction.RemoveAllNormalTabsAction -> state.removeTabs(state.tabs.filterNot { it.content.private }.map { it.id }.toSet())
        is TabListAction.RemoveAllPrivateTabsAction -> state.removeTabs(state.tabs.filter { it.content.private }.map { it.id }.toSet())
        is TabListAction.MoveTabsAction -> {
            val moving = action.tabIds.toSet()
            val moved = action.tabIds.mapNotNull { id -> state.tabs.firstOrNull { it.id == id } }
            val rest = state.tabs.filterNot { it.id in moving }
            val target = rest.indexOfFirst { it.id == action.targetTabId }
            if (target < 0 || moved.isEmpty()) {
                state
            } else {
                val at = if (action.placeAfter) target + 1 else target
                state.copy(tabs = rest.subList(0, at) + moved + rest.subList(at, rest.size))
            }
        }
        is TabListAction.RestoreAction -> {
            val open = state.tabs.map { it.id }.toSet()
            val restored = action.tabs.filterNot { it.state.id in open }.map { it.toTabSessionState() }
            val tabs = when (action.restoreLocation) {
                TabListAction.RestoreAction.RestoreLocation.BEGINNING -> restored + state.tabs
                TabListAction.RestoreAction.RestoreLocation.END -> state.tabs + restored
            }
            val ids = restored.map { it.id }.toSet()
            val undo = state.undoHistory.copy(tabs = state.undoHistory.tabs.filterNot { it.state.id in ids })
            val next = state.copy(tabs = tabs, undoHistory = undo)
            val selected = action.selectedTabId?.takeIf { id -> tabs.any { it.id == id } }
            when {
                selected != null -> next.select(selected)
                next.selectedTabId == null && tabs.isNotEmpty() -> next.select(tabs.first().id)
                else -> next
            }
        }
    }

    private fun BrowserState.updateTab(id: String, update: (TabSessionState) -> TabSessionState) =
        copy(tabs = tabs.map { if (it.id == id) update(it) else it })

    /**
     * Selecting a tab here also sets its lastAccess to the current time, on every path that
     * selects (adding, selecting, removing, restoring). The components library differs: its
     * reducer only sets selectedTabId and leaves lastAccess to a separate middleware.
     */
    private fun BrowserState.select(id: String) = copy(
        selectedTabId = id,
        tabs = tabs.map { if (it.id == id) it.copy(lastAccess = System.currentTimeMillis()) else it },
    )

    /**
     * Removes [ids]. A removed selected tab passes the selection to the tab that took its place in
     * the same browsing mode, else to the one before it, else to none.
     */
    private fun BrowserState.removeTabs(ids: Set<String>): BrowserState {
        val selected = tabs.firstOrNull { it.id == selectedTabId }
        val remaining = tabs.filterNot { it.id in ids }
        if (selected == null || selected.id !in ids) return copy(tabs = remaining)
        val index = tabs.indexOf(selected)
        val sameMode = { t: TabSessionState -> t.id !in ids && t.content.private == selected.content.private }
        val next = tabs.drop(index + 1).firstOrNull(sameMode) ?: tabs.take(index).lastOrNull(sameMode)
        return copy(tabs = remaining, selectedTabId = null).let { if (next != null) it.select(next.id) else it }
    }

    /** Ends the current undo: its non-private tabs become recently closed, newest first. */
    private fun BrowserState.endUndo(): BrowserState {
        val closing = undoHistory.tabs.filterNot { it.state.private }.map { it.state }
        val ids = closing.map { it.id }.toSet()
        return copy(undoHistory = UndoHistoryState(), closedTabs = closing + closedTabs.filterNot { it.id in ids })
    }

    private fun RecoverableTab.toTabSessionState() = TabSessionState(
        id = state.id,
        content = ContentState(state.url, state.private, state.title),
        engineState = EngineState(engineSessionState = engineSessionState),
        parentId = state.parentId,
        contextId = state.contextId,
        lastAccess = state.lastAccess,
        createdAt = state.createdAt,
    )
}
