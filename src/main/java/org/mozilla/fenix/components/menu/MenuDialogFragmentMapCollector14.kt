package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector
import org.mozilla.fenix.components.menu.store.MenuState
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

/**
 * [FlowCollector] for MenuDialogFragment represents listen to state [browserWebExtensionMenuItem].
 *
 * @param collector [FlowCollector] which will collect events.
 */
class MenuDialogFragmentMapCollector14<T>(private val collector: FlowCollector<List<WebExtensionMenuItem>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: values that are not a MenuState throw. The list is forwarded unchanged,
        // so an empty list is emitted too.
        val browserWebExtensionMenuItem = (value as MenuState).extensionMenuState.browserWebExtensionMenuItem

        collector.emit(browserWebExtensionMenuItem)
    }
}
