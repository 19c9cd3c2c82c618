package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector
import org.mozilla.fenix.components.menu.store.MenuState

/**
 * Flow collector for the [MenuPinnedFlow].
 *
 * @property collector The flow collector to notify when the pinned state of the browser menu
 *  changes.
 */
internal class MenuPinnedFlowCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<MenuState> {
    /**
     * A null browserMenuState is reported as not pinned, so collectors always receive a Boolean.
     */
    override suspend fun emit(value: MenuState) {
        collector.emit(value.browserMenuState?.isPinned ?: false)
    }
}
