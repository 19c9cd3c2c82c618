/*
 * Click handler for the page origin area. On each click it reads the current PageOrigin from the
 * mutable state and dispatches that origin's onClick event to the toolbar store. When the bars
 * layout puts the address bar at the bottom, it first stamps DejavuSearchStart.startedAt, so that
 * timestamp is set before the event is handled.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

internal class DejavuAddressBarLambda59(
    private val store: BrowserToolbarStore,
    private val buttons: SideButtons,
    private val state: MutableState<PageOrigin>
) : Function0<Unit> {
    override fun invoke() {
        // The state is read at click time, so the latest origin is used and not the one present at
        // construction.
        var current: PageOrigin; current = state.value
        var layout: BarsLayout; layout = buttons.layout
        var onClick: BrowserToolbarInteraction.BrowserToolbarEvent?; onClick = current.onClick

        // Without an event the click does nothing and no timestamp is written.
        if (onClick != null) {
            if (layout.addressBarAtBottom) {
                // elapsedRealtime counts from boot and is not affected by changes to the wall
                // clock.
                DejavuSearchStart.startedAt = SystemClock.elapsedRealtime()
            }

            store.dispatch(onClick)
        }
    }
}
