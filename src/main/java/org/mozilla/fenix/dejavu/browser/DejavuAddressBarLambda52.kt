package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.BrowserState

/**
 * Selects the selected tab's id from browser state, or null when none is set.
 */
internal class DejavuAddressBarLambda52 : Function1<BrowserState, String?> {
    override fun invoke(state: BrowserState): String? {
        return state.selectedTabId
    }
}
