package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector

import org.mozilla.fenix.components.menu.store.MenuState
import org.mozilla.fenix.components.menu.store.SummarizationMenuState

/**
 * A [kotlinx.coroutines.flow.FlowCollector] that emits [MenuState.summarizationMenuState]
 * from the collected [MenuState] flow to a downstream [SummarizationMenuState] collector.
 *
 * @property collector The downstream collector receiving the [SummarizationMenuState] values.
 */
class SummarizationMenuStateCollector<T>(private val collector: FlowCollector<SummarizationMenuState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unchecked, so this compiles for any upstream; a value that is not a MenuState
        // throws ClassCastException here.
        collector.emit((value as MenuState).summarizationMenuState)
    }
}
