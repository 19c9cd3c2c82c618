/*
 * Turns the menu StateFlow into a Boolean reader-mode flow. Each collect call wraps its collector
 * in MenuDialogFragmentMapCollector0 and subscribes afresh.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.mozilla.fenix.components.menu.store.MenuState

class MenuDialogFragmentMapFlow0(private val flow: StateFlow<MenuState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(MenuDialogFragmentMapCollector0<MenuState>(collector))
    }
}
