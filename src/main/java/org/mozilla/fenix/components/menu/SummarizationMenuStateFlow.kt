package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import org.mozilla.fenix.components.menu.store.MenuState
import org.mozilla.fenix.components.menu.store.SummarizationMenuState

/**
 * A [Flow] that emits [MenuState.summarizationMenuState] values.
 *
 * Transforms the source [Flow] of [MenuState] to a Flow of [SummarizationMenuState] values by
 * mapping each emitted [MenuState] to its [MenuState.summarizationMenuState] field.
 *
 * @property source The upstream flow of [MenuState] to derive the SummarizationMenuState from.
 */
class SummarizationMenuStateFlow(private val source: StateFlow<MenuState>) : Flow<SummarizationMenuState> {
    /**
     * Never completes normally. The source skips equal MenuStates, but a changed MenuState with
     * the same summarizationMenuState still re-emits that unchanged value downstream.
     */
    override suspend fun collect(collector: FlowCollector<SummarizationMenuState>) {
        source.collect(SummarizationMenuStateCollector(collector))
    }
}
