/*
 * Close-button click handler that closes item by id and private flag through onCloseTab.
 */
package org.mozilla.fenix.browser.tabstrip

class TabStripLambda6(private val onCloseTab: TabStripLambda20, private val item: TabStripItem) : () -> Unit {
    override fun invoke() {
        onCloseTab.invoke(item.id, item.isPrivate)
    }
}
