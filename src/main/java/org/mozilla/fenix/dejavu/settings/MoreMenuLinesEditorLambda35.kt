/*
 * Draws the text label of one menu entry by passing it to BlockLabel.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

internal class MoreMenuLinesEditorLambda35(
    private val entry: MoreMenuEntry,
) {
    @Composable
    operator fun invoke() {
        BlockLabel(entry = entry)
    }

}
