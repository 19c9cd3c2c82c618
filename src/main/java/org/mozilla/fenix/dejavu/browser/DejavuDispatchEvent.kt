/*
 * Binds one toolbar event to a callback as a no-argument action; each invocation passes that same
 * event to onEvent.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction

internal class DejavuDispatchEvent(
    private val onEvent: (BrowserToolbarInteraction.BrowserToolbarEvent) -> Unit,
    private val event: BrowserToolbarInteraction.BrowserToolbarEvent,
) : () -> Unit {
    override fun invoke() = onEvent(event)
}
