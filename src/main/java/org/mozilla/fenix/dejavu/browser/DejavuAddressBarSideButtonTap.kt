/*
 * Handles a tap on a side button. It first calls tap on iconTaps, then either runs onBrowse for
 * the Search entry or passes the entry to the shared tap routine with the menu state, event
 * source, event sink and navigation callback.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent.Source
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.MoreMenuState
import org.mozilla.fenix.dejavu.menu.tap
import org.mozilla.fenix.dejavu.ui.IconTaps

internal class DejavuAddressBarSideButtonTap(
    private val iconTaps: IconTaps,
    private val entry: MoreMenuEntry,
    private val onBrowse: () -> Unit,
    private val state: MoreMenuState,
    private val source: Source,
    private val onEvent: (BrowserToolbarEvent) -> Unit,
    private val navigate: (TabAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // This call runs before the branch, so it also fires for Search.
        iconTaps.tap()
        // Search skips tap(), so onEvent and navigate are never called for it.
        if (entry == MoreMenuEntry.Search) {
            onBrowse()
        } else {
            tap(entry, state, source, onEvent, navigate)
        }
    }
}
