/*
 * Wraps the editor's drag state as a one-argument callback that takes an Offset. The state is the
 * side-block and line-block Rect maps, palette area, sides and lines. Each call forwards all of it
 * to MoreMenuLinesEditor$moveDrag. The two Rect maps are the ones the block disposables prune.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide

internal class MoreMenuLinesEditorMoveDrag4(
    private val drag: MutableState<MenuDrag?>,
    private val sideBlocks: SnapshotStateMap<BarSide, Rect>,
    private val blocks: SnapshotStateMap<Pair<Int, Int>, Rect>,
    private val paletteArea: MutableState<Rect?>,
    private val sides: MutableState<AddressBarButtons>,
    private val lines: MutableState<List<List<String>>>,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        // Passes the Offset's packed Long, which holds both coordinates in one value.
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
