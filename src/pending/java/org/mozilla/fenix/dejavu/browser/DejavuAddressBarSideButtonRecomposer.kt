package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent.Source
import org.mozilla.fenix.dejavu.menu.BarTab
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

/**
 * Recomposes SideButton with the captured arguments. The incoming changed value is never used.
 */
internal class DejavuAddressBarSideButtonRecomposer(
    private val entry: MoreMenuEntry,
    private val tab: BarTab?,
    private val source: Source,
    private val onEvent: (BrowserToolbarEvent) -> Unit,
    private val onBrowse: () -> Unit,
    private val navigate: (Any?) -> Unit,
    private val updatedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        SideButton(
            entry,
            tab,
            source,
            onEvent,
            onBrowse,
            navigate,
            composer,
            updateChangedFlags(updatedFlags or 0b001),
        )
    }
}
