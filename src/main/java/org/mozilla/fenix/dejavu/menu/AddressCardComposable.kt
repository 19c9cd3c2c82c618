/*
 * Stores an address and two callbacks as a composable lambda that draws AddressCard, the first
 * callback handling clicks and the second the trailing action.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

private class AddressCardComposable(
    private val address: String,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddressCard(
            url = address,
            onClick = onAction1,
            trailingAction = onAction2,
        )
    }
}
