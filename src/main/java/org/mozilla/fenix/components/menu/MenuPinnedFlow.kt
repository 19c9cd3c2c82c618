package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.mozilla.fenix.components.menu.store.MenuState

/**
 * Flow that emits whether the browser menu is pinned or not.
 *
 * @property flow The flow to collect from. Must be a flow that emits [MenuState] details.
 */
internal class MenuPinnedFlow(
    private val flow: StateFlow<MenuState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each MenuState emission yields one Boolean, so the same value can repeat when other
        // parts of the state change.
        flow.collect(MenuPinnedFlowCollector(collector))
    }
}
