package org.mozilla.fenix.browser.tabstrip

class TabStripLambda3(private val onSelectTab: TabStripLambda19, private val item: TabStripItem, classId: Byte) : Function0<Any> {
    override fun invoke(): Any {
        // Click callback that hands its item to onSelectTab.
        return onSelectTab.invoke(item)
    }
}
