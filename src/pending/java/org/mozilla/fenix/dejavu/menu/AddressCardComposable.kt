package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

/**
 * Binds the address and both actions so AddressCard fits a no-argument slot.
 */
private class AddressCardComposable(
    private val address: String,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddressCard(
            address = address,
            onAction1 = onAction1,
            onAction2 = onAction2,
        )
    }
}
