package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.MutableState
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

/**
 * Handles a chosen contextual menu option: closes the menu and
 * dispatches the option's event to the [store].
 */
internal class DejavuAddressBarContextualMenuHandler(
    private val store: BrowserToolbarStore,
    private val showContextualMenu: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(option: Any?) {
        // The cast comes first, so an option of the wrong type throws before the menu is touched.
        val event = (option as PageOrigin.Companion.ContextualMenuOption).event
        // The menu is closed before the event is dispatched, so the dispatch runs with the menu
        // already hidden.
        showContextualMenu.value = false
        store.dispatch(event)
    }
}
