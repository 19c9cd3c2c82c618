/*
 * Draws the remove drop area, enabled or disabled by the captured flag.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable

internal class MoreMenuLinesEditorLambda34(
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        RemoveArea(enabled = enabled)
    }

}
