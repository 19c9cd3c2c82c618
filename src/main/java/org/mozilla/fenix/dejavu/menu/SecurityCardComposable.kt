/*
 * Stores a PageInfo and one click callback as a composable lambda that draws SecurityCard with
 * them.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

private class SecurityCardComposable(
    private val info: PageInfo,
    private val onAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SecurityCard(
            info = info,
            onClick = onAction,
        )
    }
}
