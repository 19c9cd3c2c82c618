package org.mozilla.fenix.browser.tabstrip

import mozilla.components.feature.tabs.TabsUseCases

/** Moves the tab with the dragged key next to the target, unless its pin was moved instead. */
internal class TabStripTabMove(
    private val movePin: (String, String, Boolean) -> Boolean,
    private val tabsUseCases: TabsUseCases,
) : (String, String, Boolean) -> Unit {
    override fun invoke(fromKey: String, toKey: String, after: Boolean) {
        // A drop on the same tab does nothing. The pin move is tried first, and the tab moves only
        // when that returns false.
        if (fromKey != toKey && !movePin(fromKey, toKey, after)) {
            tabsUseCases.moveTabs(toKey, after, listOf(fromKey))
        }
    }
}
