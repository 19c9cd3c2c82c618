package org.mozilla.fenix.dejavu.browser

import mozilla.components.compose.browser.toolbar.store.BrowserToolbarState

/**
 * Reads the page origin from the toolbar display state as an untyped selector result.
 */
internal class DejavuAddressBarLambda6 : Function1<BrowserToolbarState, Any?> {
    override fun invoke(state: BrowserToolbarState): Any? {
        return state.displayState.pageOrigin
    }
}
