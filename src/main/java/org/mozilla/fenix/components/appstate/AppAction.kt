package org.mozilla.fenix.components.appstate

import mozilla.components.feature.tab.collections.TabCollection
import mozilla.components.lib.state.Action
import org.mozilla.fenix.browser.browsingmode.BrowsingMode

/**
 * The actions that change the [AppState].
 */
sealed class AppAction : Action {
    data class ModeChange(val mode: BrowsingMode) : AppAction()
    data class CollectionsChange(val collections: List<TabCollection>) : AppAction()
}
