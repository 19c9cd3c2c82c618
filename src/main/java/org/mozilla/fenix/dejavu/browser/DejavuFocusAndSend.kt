/*
 * Wraps an event callback for one tab: each event goes to SplitScreen.focus with the tab's id and
 * an action that forwards the event to onEvent.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context

import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent

internal class DejavuFocusAndSend(
    private val context: Context,
    private val state: TabSessionState,
    private val onEvent: (BrowserToolbarEvent) -> Unit,
) : (BrowserToolbarEvent) -> Unit {
    override fun invoke(event: BrowserToolbarEvent) {
        // The event is not sent here; whether and when it reaches onEvent depends on
        // SplitScreen.focus.
        SplitScreen.focus(context, state.id, DejavuDispatchEvent(onEvent, event))
    }
}
