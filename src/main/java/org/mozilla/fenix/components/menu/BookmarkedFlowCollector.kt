/*
 * Converts each menu state to a bookmarked flag and forwards it.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector

import org.mozilla.fenix.components.menu.store.MenuState

class BookmarkedFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null browser menu state or bookmark state gives false, and the cast throws for values
        // that are not MenuState.
        val isBookmarked = (value as MenuState).browserMenuState?.bookmarkState?.isBookmarked == true

        collector.emit(isBookmarked)
    }
}
