/*
 * Supplies a toolbar event handler that accepts any BrowserToolbarEvent and ignores it, doing
 * nothing.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction

internal class DejavuAddressBarLambda0 : Function1<BrowserToolbarInteraction.BrowserToolbarEvent, Unit> {
    override fun invoke(event: BrowserToolbarInteraction.BrowserToolbarEvent) {}
}
