/*
 * Draws one block's content from captured flags. The selected flag is given directly rather than
 * derived from a drag side, and a removable flag is also passed to BlockContent.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

internal class MoreMenuLinesEditorLambda31(
    private val entry: MoreMenuEntry,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val removable: Boolean,
    private val isNew: Boolean,
) {
    @Composable
    operator fun invoke() {
        BlockContent(
            entry = entry,
            enabled = enabled,
            selected = selected,
            removable = removable,
            isNew = isNew,
        )
    }

}
