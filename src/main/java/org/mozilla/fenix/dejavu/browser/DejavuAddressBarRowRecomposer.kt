/*
 * Stores every argument AddressBarRow needs and calls AddressBarRow with them each time it is
 * invoked inside composition, so one stored object can redraw the same row.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent

/**
 * Recomposes AddressBarRow with the captured arguments.
 */
internal class DejavuAddressBarRowRecomposer(
    private val left: SideButtons,
    private val readOutHostname: String,
    private val onEvent: (BrowserToolbarEvent) -> Unit,
    private val focusInput: () -> Unit,
    private val modifier: Modifier,
    private val content: @Composable (PaddingValues) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so the field order must stay in step with
        // AddressBarRow's parameter order.
        AddressBarRow(
            left,
            readOutHostname,
            onEvent,
            focusInput,
            modifier,
            content,
        )
    }
}
