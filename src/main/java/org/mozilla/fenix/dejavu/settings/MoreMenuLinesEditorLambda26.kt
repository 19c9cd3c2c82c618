/*
 * Renders one menu entry block for a given bar side; the block is selected when the current drag
 * side matches barSide, and isNewAmong checks it against previousEntries to set the new flag.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.discover.NewThing
import org.mozilla.fenix.dejavu.discover.isNewAmong
import org.mozilla.fenix.dejavu.menu.BarSide
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

internal class MoreMenuLinesEditorLambda26(
    private val entry: MoreMenuEntry,
    private val enabled: Boolean,
    private val side: MenuDragSource.Side?,
    private val barSide: BarSide,
    private val previousEntries: Set<NewThing>,
) {
    @Composable
    operator fun invoke() {
        // A null side never equals barSide, so nothing is selected when no side is set.
        val selected = side?.side == barSide
        val isNew = entry.isNewAmong(previousEntries, false)
        BlockContent(
            entry = entry,
            enabled = enabled,
            selected = selected,
            isNew = isNew,
        )
    }

}
