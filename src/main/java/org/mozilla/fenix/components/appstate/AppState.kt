package org.mozilla.fenix.components.appstate

import mozilla.components.feature.tab.collections.TabCollection
import mozilla.components.lib.state.State
import org.mozilla.fenix.browser.browsingmode.BrowsingMode

/**
 * The app-wide state kept in the [org.mozilla.fenix.components.AppStore].
 */
data class AppState(
    val mode: BrowsingMode = BrowsingMode.Normal,
    val supportedMenuNotifications: Set<SupportedMenuNotifications> = emptySet(),
    val isPrivateScreenLocked: Boolean = false,
    val searchState: SearchState = SearchState(),
    val collections: List<TabCollection> = emptyList(),
) : State
