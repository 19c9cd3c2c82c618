package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

/**
 * Selects the tabs of [split] that still exist in the browser state.
 */
internal class TabsOfSplit(
    private val split: ShownSplit,
) : (BrowserState) -> List<TabSessionState> {
    /**
     * Ids with no matching tab are dropped, so the result keeps split order but may be shorter or
     * empty.
     */
    override fun invoke(state: BrowserState): List<TabSessionState> = split.tabIds
        .mapNotNull { tabId -> state.findTab(tabId) }
}
