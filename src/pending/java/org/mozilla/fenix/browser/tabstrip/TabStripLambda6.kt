package org.mozilla.fenix.browser.tabstrip

class TabStripLambda6(private val onCloseTab: TabStripLambda20, private val item: TabStripItem) : Function0<Any> {
    override fun invoke(): Any {
        // Closes this item, passing its private flag so the callbacks know which browsing mode it
        // belonged to.
        return onCloseTab.invoke(item.id, item.isPrivate)
    }
}
