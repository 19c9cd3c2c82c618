/*
 * Composable content that shows the long-press menu for the page origin, reading its expanded flag
 * and its options from two states on each recomposition.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

internal class DejavuAddressBarLambda13(
    private val store: BrowserToolbarStore,
    private val state: MutableState<Boolean>,
    private val state1: MutableState<PageOrigin>,
) {
    @Composable
    operator fun invoke() {
        val expanded = state.value
        val options = state1.value.contextualMenuOptions
        // The select handler is kept across recompositions and rebuilt only when the store
        // changes, and it receives the same expanded state.
        val onSelect = remember(store) { DejavuAddressBarLambda43(store, state, 0) }
        // Dismissing sets the expanded state to false, so the menu closes on the next
        // recomposition.
        val onDismiss = remember { { state.value = false } }
        LongPressMenu(
            expanded = expanded,
            options = options,
            onClick = onSelect,
            onDismiss = onDismiss,
        )
    }
}
