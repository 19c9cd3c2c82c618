/*
 * Stores a PageInfo and two callbacks as a composable lambda that draws PlaceCard, the first for
 * container clicks and the second for workspace clicks.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

private class PlaceCardComposable(
    private val info: PageInfo,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PlaceCard(
            info = info,
            onContainerClick = onAction1,
            onWorkspaceClick = onAction2,
        )
    }
}
