// Stand-in for the components library's browser state selectors.
package mozilla.components.browser.state.selector

import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

fun BrowserState.findTab(tabId: String): TabSessionState? = tabs.firstOrNull { it.id == tabId }

val BrowserState.selectedTab: TabSessionState?
    get() = selectedTabId?.let { findTab(it) }

val BrowserState.normalTabs: List<TabSessionState>
    get() = tabs.filterNot { it.content.private }

val BrowserState.privateTabs: List<TabSessionState>
    get() = tabs.filter { it.content.private }

fun BrowserState.getNormalOrPrivateTabs(private: Boolean): List<TabSessionState> =
    if (private) privateTabs else normalTabs
