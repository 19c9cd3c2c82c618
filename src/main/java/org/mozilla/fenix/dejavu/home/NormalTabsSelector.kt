/*
 * Picks the browser state's normal tabs, as a function object that a store observer can use as its
 * selector.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

internal class NormalTabsSelector : (BrowserState) -> List<TabSessionState> {
    override fun invoke(state: BrowserState): List<TabSessionState> {
        // Passing false asks for normal tabs, so private tabs are left out.
        return state.getNormalOrPrivateTabs(false)
    }
}
