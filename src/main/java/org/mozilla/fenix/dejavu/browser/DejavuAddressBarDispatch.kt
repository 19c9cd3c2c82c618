package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.MutableState

import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

// Closes the long press menu and sends the chosen option's event to the toolbar store.
internal class DejavuAddressBarDispatch(
    private val store: BrowserToolbarStore,
    private val menuShown: MutableState<Boolean>,
) : (PageOrigin.Companion.ContextualMenuOption) -> Unit {
    override fun invoke(option: PageOrigin.Companion.ContextualMenuOption) {
        // Hidden before dispatching, so the menu stays closed even if dispatch throws.
        menuShown.value = false
        store.dispatch(option.event)
    }
}
