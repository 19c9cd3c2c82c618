package org.mozilla.fenix.dejavu.browser

import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent

/** Ignores the toolbar events of the address field. */
internal class DejavuAddressBarNoOpHandler : (BrowserToolbarEvent) -> Unit {
    /**
     * The body is empty, so every event is dropped.
     */
    override fun invoke(event: BrowserToolbarEvent) {
    }
}
