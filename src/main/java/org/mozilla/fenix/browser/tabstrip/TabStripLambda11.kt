/*
 * Accessibility close action: closes item through onCloseTab with its id and private flag, then
 * reports the action as handled.
 */
package org.mozilla.fenix.browser.tabstrip

class TabStripLambda11(private val onCloseTab: TabStripLambda20, private val item: TabStripItem) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val id = item.id
        val isPrivate = item.isPrivate
        onCloseTab.invoke(id, isPrivate)
        return true
    }
}
