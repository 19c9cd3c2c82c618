package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import org.mozilla.fenix.home.HomeFragmentLambda34

/**
 * Composable that shows the long-press context menu. Its expanded flag comes from the boolean
 * state and its options from the current PageOrigin. Item clicks go to DejavuAddressBarLambda19
 * with the store and that same state. Dismissal goes to HomeFragmentLambda34 with the state and id
 * 3, so all of them share the one expanded flag.
 */
internal class DejavuAddressBarLambda62(
    private val store: BrowserToolbarStore,
    private val state: MutableState<Boolean>,
    private val pageOriginState: MutableState<PageOrigin>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the value here subscribes this composable, so the menu recomposes when the flag
        // toggles.
        var expanded: Boolean; expanded = state.value

        // The options are read from whatever origin is current at each recomposition.
        var contextualMenuOptions: List<PageOrigin.Companion.ContextualMenuOption>; contextualMenuOptions = pageOriginState.value.contextualMenuOptions

        val onMenuItemClick = remember(store) {
            DejavuAddressBarLambda19(store, state)
        }
        // This has no keys, so the state captured in the first composition is kept for as long as
        // the composition lasts.
        val onDismissRequest = remember {
            HomeFragmentLambda34(state, 3.toByte())
        }

        LongPressMenu(
            expanded,
            contextualMenuOptions,
            onMenuItemClick,
            onDismissRequest
        )
    }
}
