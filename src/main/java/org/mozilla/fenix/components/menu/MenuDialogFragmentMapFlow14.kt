/*
 * Exposes the menu StateFlow as a flow of the extension state's browserWebExtensionMenuItem list,
 * through MenuDialogFragmentMapCollector14.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.mozilla.fenix.components.menu.store.MenuState
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

class MenuDialogFragmentMapFlow14(private val flow: StateFlow<MenuState>) : Flow<List<WebExtensionMenuItem>> {
    override suspend fun collect(collector: FlowCollector<List<WebExtensionMenuItem>>) {
        // StateFlow collection never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        flow.collect(MenuDialogFragmentMapCollector14<MenuState>(collector))
    }
}
