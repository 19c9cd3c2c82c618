package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

/**
 * Binds the page info and five actions so PageInfoContent fits a no-argument composable slot. The
 * actions are forwarded unchanged.
 */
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
        PageInfoContent(
            info = info,
            onAction1 = onAction1,
            onAction2 = onAction2,
            onAction3 = onAction3,
            onAction4 = onAction4,
            onAction5 = onAction5,
        )
    }
}
