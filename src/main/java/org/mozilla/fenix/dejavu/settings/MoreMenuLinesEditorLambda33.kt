/*
 * Draws the floating copy of the dragged entry at the captured offset, which stays fixed for this
 * instance.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

internal class MoreMenuLinesEditorLambda33(
    private val entry: MoreMenuEntry,
    private val offset: Offset,
) {
    @Composable
    operator fun invoke() {
        FloatingBlock(
            entry = entry,
            offset = offset,
        )
    }

}
