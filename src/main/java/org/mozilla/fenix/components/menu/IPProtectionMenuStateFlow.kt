package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import org.mozilla.fenix.components.menu.store.IPProtectionMenuState
import org.mozilla.fenix.components.menu.store.MenuState

/**
 * A [Flow] that emits [MenuState.ipProtectionMenuState] values.
 *
 * Transforms the source [Flow] of [MenuState] to a Flow of [IPProtectionMenuState] values by
 * mapping each emitted [MenuState] to its [MenuState.ipProtectionMenuState] field.
 *
 * @property source The upstream flow of [MenuState] to derive the IPProtectionMenuState from.
 */
class IPProtectionMenuStateFlow(private val source: StateFlow<MenuState>) : Flow<IPProtectionMenuState> {
    /**
     * Never completes normally. The current MenuState is emitted first, and every later changed
     * MenuState re-emits ipProtectionMenuState even when that field itself did not change.
     */
    override suspend fun collect(collector: FlowCollector<IPProtectionMenuState>) {
        source.collect(IPProtectionMenuStateCollector(collector))
    }
}
