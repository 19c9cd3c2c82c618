/*
 * Turns each BrowserState into one row per normal tab, in the order id, url, title, contextId,
 * loading, and hands the list to the wrapped collector.
 */
package org.mozilla.fenix.dejavu.sync

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.selector.normalTabs
import mozilla.components.browser.state.state.BrowserState

internal class NormalTabsCollector(
    private val collector: FlowCollector<List<List<Any?>>>,
) : FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) {
        val tabs = value.normalTabs.map {
            listOf(
                it.id,
                it.content.url,
                it.content.title,
                it.contextId,
                it.content.loading,
            )
        }
        // Every incoming state is forwarded, even when the rows equal the previous list, and an
        // empty list is sent when there are no normal tabs.
        collector.emit(tabs)
    }
}
