package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent

/**
 * Recomposes AddressBarRow with the captured arguments. The incoming changed value is never used.
 */
internal class DejavuAddressBarRowRecomposer(
    private val left: SideButtons,
    private val readOutHostname: String,
    private val onEvent: (BrowserToolbarEvent) -> Unit,
    private val focusInput: () -> Unit,
    private val modifier: Modifier,
    private val content: ComposableLambdaImpl,
    private val updatedFlags: Int,
    private val secure: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Bit 0 is always set on the flags passed on.
        AddressBarRow(
            left,
            readOutHostname,
            onEvent,
            focusInput,
            modifier,
            content,
            composer,
            updateChangedFlags(updatedFlags or 0b001),
            secure.toByte().toInt(),
        )
    }
}
