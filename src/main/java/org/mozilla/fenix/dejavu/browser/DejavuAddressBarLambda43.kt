package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.MutableState
import mozilla.components.compose.browser.toolbar.concept.PageOrigin.Companion.ContextualMenuOption
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

/** The long-press menu's choice: closes the menu, then sends the option's event to [store]. */
internal class DejavuAddressBarLambda43(
    private val store: BrowserToolbarStore,
    private val state: MutableState<Boolean>,
    private val classId: Int,
) : (ContextualMenuOption) -> Unit {
    override fun invoke(option: ContextualMenuOption) {
        state.value = false
        store.dispatch(option.event)
    }
}
