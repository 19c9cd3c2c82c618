/*
 * Composes a small icon button. It passes the icon and label resources, the enabled flag, a
 * modifier and the click handler to SmallIconButton.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class WorkspacePageLambda38(
    private val iconRes: Int,
    private val labelRes: Int,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        SmallIconButton(
            iconRes,
            labelRes,
            enabled,
            modifier,
            onClick,
        )
    }
}
