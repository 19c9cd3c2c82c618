/*
 * Closes a tab by id through removeTab, then reports onCloseTabClick with its private flag.
 */
package org.mozilla.fenix.browser.tabstrip

import mozilla.components.feature.tabs.TabsUseCases

class TabStripLambda20(private val size: Int, private val useCases: TabsUseCases, private val onLastTabClose: (Boolean) -> Unit, private val onCloseTabClick: (Boolean) -> Unit) : (String, Boolean) -> Unit {
    override fun invoke(id: String, isPrivate: Boolean) {
        // size is the tab count captured at creation; with one tab, onLastTabClose runs before
        // removal.
        if (size == 1) {
            onLastTabClose.invoke(isPrivate)
        }
        useCases.removeTab.invoke(id)
        onCloseTabClick.invoke(isPrivate)
    }
}
