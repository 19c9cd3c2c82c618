/*
 * Stores a PageInfo and five callbacks as a composable lambda that draws PageInfoContent with
 * them.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

private class PageInfoContentComposable(
    private val info: PageInfo,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val onAction5: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Callbacks are matched by position to the address click, address action, security,
        // workspace and container handlers, so reordering the constructor arguments would rewire
        // them.
        PageInfoContent(
            info = info,
            onAddressClick = onAction1,
            onAddressAction = onAction2,
            onSecurityClick = onAction3,
            onWorkspaceClick = onAction4,
            onContainerClick = onAction5,
        )
    }
}
