/*
 * Exposes the extension menu state's recommended add-ons as a flow of lists, re-emitted for each
 * collected menu state.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import mozilla.components.feature.addons.Addon

import org.mozilla.fenix.components.menu.store.MenuState

class RecommendedAddonsFlow(private val flow: StateFlow<MenuState>) : Flow<List<Addon>> {
    override suspend fun collect(
        collector: FlowCollector<List<Addon>>,
    ) {
        // Collection lasts until cancellation, since the source is a StateFlow.
        flow.collect(
            RecommendedAddonsFlowCollector(collector),
        )
    }
}
