/*
 * Handles a click on the page origin by reading the current PageOrigin from state at click time
 * and dispatching its click event to the toolbar store, first recording the elapsed time when the
 * address bar sits at the bottom.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

internal class DejavuAddressBarLambda10(
    private val store: BrowserToolbarStore,
    private val buttons: SideButtons,
    private val state: MutableState<PageOrigin>,
) : Function0<Unit> {
    override fun invoke() {
        val origin = state.value
        val layout = buttons.layout
        // When onClick is null, the click is ignored and no time is recorded.
        origin.onClick?.let { events ->
            if (layout.addressBarAtBottom) DejavuSearchStart.startedAt = SystemClock.elapsedRealtime()
            store.dispatch(events)
        }
    }
}
