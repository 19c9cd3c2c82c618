package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector
import org.mozilla.fenix.components.menu.store.MenuState

/**
 * Flow collector for the [MenuExpandedFlow].
 *
 * @property collector The flow collector to notify when the expanded state of the more menu
 *  changes.
 */
internal class MenuExpandedFlowCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<MenuState> {
    /**
     * One Boolean is emitted for every MenuState, so repeated identical values are not filtered
     * here.
     */
    override suspend fun emit(value: MenuState) {
        collector.emit(value.isMoreMenuExpanded)
    }
}
