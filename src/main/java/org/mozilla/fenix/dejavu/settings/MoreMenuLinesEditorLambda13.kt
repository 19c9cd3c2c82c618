package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide

internal class MoreMenuLinesEditorLambda13(
    private val id: String,
    private val line: Int,
    private val index: Int,
    private val haptic: HapticFeedback,
    private val pressState: MutableState<Pair<Int, Int>?>,
    private val dragState: MutableState<MenuDrag?>,
    private val lineBounds: SnapshotStateMap<Pair<Int, Int>, Rect>,
    private val sideBounds: SnapshotStateMap<BarSide, Rect>,
    private val hoverState: MutableState<BarSide?>,
    private val dropState: MutableState<Rect?>,
    private val targetState: MutableState<AddressBarButtons>,
    private val sourceState: MutableState<List<List<String>>>,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val offset = p1 as Offset
        // Placed names the block by its id plus its line and index. MoreMenuLinesEditorLambda23
        // builds MenuDragSource.Side for side blocks instead and makes the same call, so both drag
        // sources share one path.
        val placed = MenuDragSource.Placed(this.id, this.line, this.index)
        `MoreMenuLinesEditor$startDrag`(this.haptic, this.pressState, this.dragState, this.lineBounds,
                this.sideBounds, this.hoverState, this.dropState, this.targetState, this.sourceState,
                placed, offset)
        return Unit
    }

}
