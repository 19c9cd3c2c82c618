/*
 * Wraps the drag state, the side-block and line-block Rect maps, the palette area, sides and lines
 * as a one-argument Offset callback. Every call is forwarded to MoreMenuLinesEditor$moveDrag.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide

internal class MoreMenuLinesEditorMoveDragSideBlock(
    private val drag: MutableState<MenuDrag?>,
    private val sideBlocks: SnapshotStateMap<BarSide, Rect>,
    private val blocks: SnapshotStateMap<Pair<Int, Int>, Rect>,
    private val paletteArea: MutableState<Rect?>,
    private val sides: MutableState<AddressBarButtons>,
    private val lines: MutableState<List<List<String>>>,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        // Converts the Offset to its packedValue Long, which carries both coordinates.
        `MoreMenuLinesEditor$moveDrag`(
            drag,
            sideBlocks,
            blocks,
            paletteArea,
            sides,
            lines,
            offset.packedValue,
        )
    }
}
