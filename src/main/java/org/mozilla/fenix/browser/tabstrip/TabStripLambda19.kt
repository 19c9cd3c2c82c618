/*
 * Selects a TabStripItem: its id is first offered to reopenClosedTab, and only when that does not
 * return true is the tab selected by id and onSelectedTabClick given its url.
 */
package org.mozilla.fenix.browser.tabstrip

import mozilla.components.feature.tabs.TabsUseCases

class TabStripLambda19(private val reopenClosedTab: Function1<Any, Any>, private val useCases: TabsUseCases, private val onSelectedTabClick: Function1<Any, Any>) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val tabStripItem = p1 as TabStripItem
        if (reopenClosedTab.invoke(tabStripItem.id) != true) {
            useCases.selectTab.invoke(tabStripItem.id)
            onSelectedTabClick.invoke(tabStripItem.url)
        }
        return Unit
    }
}
