/*
 * Draws the icon of one menu entry by passing the captured entry to BlockIcon.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

internal class MoreMenuLinesEditorLambda38(
    private val entry: MoreMenuEntry,
) {
    @Composable
    operator fun invoke() {
        BlockIcon(entry = entry)
    }

}
