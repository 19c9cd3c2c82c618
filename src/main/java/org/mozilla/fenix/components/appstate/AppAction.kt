package org.mozilla.fenix.components.appstate

import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.feature.tab.collections.TabCollection
import mozilla.components.lib.state.Action
import org.mozilla.fenix.browser.browsingmode.BrowsingMode
import org.mozilla.fenix.components.metrics.MetricsUtils

/**
 * The actions that change the [AppState].
 */
sealed class AppAction : Action {
    data class ModeChange(val mode: BrowsingMode) : AppAction()
    data class CollectionsChange(val collections: List<TabCollection>) : AppAction()

    /** A menu entry's notification badge shows ([AddMenuNotification]) or goes ([RemoveMenuNotification]). */
    sealed class MenuNotification : AppAction() {
        data class AddMenuNotification(val notification: SupportedMenuNotifications) : MenuNotification()
        data class RemoveMenuNotification(val notification: SupportedMenuNotifications) : MenuNotification()
    }

    /** The search: started from a tab (or none) at an access point; an engine picked for it. */
    sealed class SearchAction : AppAction() {
        data class SearchStarted(val tabId: String?, val source: MetricsUtils.Source) : SearchAction()
        data class SearchEngineSelected(val engine: SearchEngine, val isUserSelected: Boolean) : SearchAction()
        data object SearchEnded : SearchAction()
    }
}
