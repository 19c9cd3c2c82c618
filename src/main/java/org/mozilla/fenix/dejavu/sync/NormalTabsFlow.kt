/*
 * Lets callers collect a BrowserState flow as per-tab row lists by wrapping each downstream
 * collector in NormalTabsCollector.
 */
package org.mozilla.fenix.dejavu.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState

internal class NormalTabsFlow(
    private val flow: Flow<BrowserState>,
) : Flow<List<List<Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<List<Any?>>>) {
        flow.collect(NormalTabsCollector(collector))
    }
}
