/*
 * Row click handler that passes item.id as both arguments to onSelectTab.
 */
package org.mozilla.fenix.browser.tabstrip

class TabStripLambda3(private val onSelectTab: TabStripSelectAction, private val item: TabStripItem, classId: Byte) : () -> Unit {
    override fun invoke() {
        onSelectTab.invoke(item.id, item.id)
    }
}
