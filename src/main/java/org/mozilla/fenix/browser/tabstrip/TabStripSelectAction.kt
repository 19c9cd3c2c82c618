/*
 * Handles a tab strip tap: a tab id not claimed by isSelectionHandled is selected through
 * TabsUseCases, then the key is always reported and the tap recorded.
 */
package org.mozilla.fenix.browser.tabstrip

import mozilla.components.feature.tabs.TabsUseCases
import org.mozilla.fenix.GleanMetrics.TabStrip

class TabStripSelectAction(
    private val isSelectionHandled: (String) -> Boolean,
    private val tabsUseCases: TabsUseCases,
    private val onTabKeySelected: (String) -> Unit,
) : (String, String) -> Unit {
    override fun invoke(tabId: String, tabKey: String) {
        if (!isSelectionHandled(tabId)) {
            tabsUseCases.selectTab(tabId)
        }
        onTabKeySelected(tabKey)
        TabStrip.selectTab.record()
    }
}
