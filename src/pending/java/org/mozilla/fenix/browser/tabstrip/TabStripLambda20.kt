package org.mozilla.fenix.browser.tabstrip

import mozilla.components.feature.tabs.TabsUseCases

class TabStripLambda20(private val size: Int, private val useCases: TabsUseCases, private val onLastTabClose: Function1<Any, Any>, private val onCloseTabClick: Function1<Any, Any>) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val id = p1 as String
        val isPrivate = p2 as Boolean
        // With one tab at composition time, onLastTabClose runs before removal. onCloseTabClick
        // always runs afterwards.
        if (size == 1) {
            onLastTabClose.invoke(isPrivate)
        }
        useCases.removeTab.invoke(id)
        onCloseTabClick.invoke(isPrivate)
        return Unit
    }
}
