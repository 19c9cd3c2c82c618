package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import org.mozilla.fenix.components.menu.store.MenuState

/**
 * A [Flow] that emits Boolean values.
 *
 * Transforms the source `Flow<MenuState>` by mapping each emitted [MenuState] to a Boolean
 * through [BooleanMenuStateCollector].
 *
 * @property source The upstream flow of [MenuState] to derive the Boolean states from.
 */
class BooleanMenuStateFlow(
    private val source: StateFlow<MenuState>,
) : Flow<Boolean> {
    /**
     * Never returns normally: collecting a state flow suspends until the caller's coroutine is
     * cancelled, and each value is emitted in that coroutine.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanMenuStateCollector(collector))
    }
}
