/*
 * Captures the arguments of SideButton for one menu entry and one tab, and calls SideButton with
 * them each time it is invoked inside composition.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent.Source
import org.mozilla.fenix.dejavu.menu.BarTab
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

/**
 * Recomposes SideButton with the captured arguments.
 */
internal class DejavuAddressBarSideButtonRecomposer(
    private val entry: MoreMenuEntry,
    private val tab: BarTab,
    private val source: Source,
    private val onEvent: (BrowserToolbarEvent) -> Unit,
    private val onBrowse: () -> Unit,
    private val navigate: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so reordering the fields or SideButton's parameters
        // would send values to the wrong slots; navigate is typed here as (Any?) -> Unit.
        SideButton(
            entry,
            tab,
            source,
            onEvent,
            onBrowse,
            navigate,
        )
    }
}
