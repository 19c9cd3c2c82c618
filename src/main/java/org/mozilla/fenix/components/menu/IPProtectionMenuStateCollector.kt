package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector

import org.mozilla.fenix.components.menu.store.IPProtectionMenuState
import org.mozilla.fenix.components.menu.store.MenuState

/**
 * A [kotlinx.coroutines.flow.FlowCollector] that emits [MenuState.ipProtectionMenuState]
 * from the collected [MenuState] flow to a downstream [IPProtectionMenuState] collector.
 *
 * @property collector The downstream collector receiving the [IPProtectionMenuState] values.
 */
class IPProtectionMenuStateCollector<T>(private val collector: FlowCollector<IPProtectionMenuState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any upstream type is accepted at compile time; a non-MenuState value throws
        // ClassCastException at this cast instead.
        collector.emit((value as MenuState).ipProtectionMenuState)
    }
}
