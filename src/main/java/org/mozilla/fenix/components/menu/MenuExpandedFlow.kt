package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.mozilla.fenix.components.menu.store.MenuState

/**
 * Flow that emits whether the more menu is expanded or not.
 *
 * @property flow The flow to collect from. Must be a flow that emits [MenuState] details.
 */
internal class MenuExpandedFlow(
    private val flow: StateFlow<MenuState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The mapping is done per state, and this call suspends for as long as the source flow is
        // collected.
        flow.collect(MenuExpandedFlowCollector(collector))
    }
}
