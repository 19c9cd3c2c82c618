/*
 * Exposes the menu state flow as a flow of bookmarked flags, mapping each collected state.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import org.mozilla.fenix.components.menu.store.MenuState

class BookmarkedFlow(private val flow: StateFlow<MenuState>) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        // Suspends until cancelled, as StateFlow collection never completes.
        flow.collect(
            BookmarkedFlowCollector(collector),
        )
    }
}
