/*
 * Moves a tab: moveTab gets the first try, and only when it does not return true are tabs moved
 * through useCases.moveTabs.
 */
package org.mozilla.fenix.browser.tabstrip

import mozilla.components.feature.tabs.TabsUseCases

class TabStripLambda17(private val moveTab: Function3<Any, Any, Any, Any>, private val useCases: TabsUseCases) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        if (moveTab.invoke(p1, p2, p3) != true) {
            useCases.moveTabs.invoke(listOf(p1 as String), p2 as String, p3 as Boolean)
        }
        return Unit
    }
}
