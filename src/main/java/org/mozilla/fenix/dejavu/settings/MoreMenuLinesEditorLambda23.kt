package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide

internal class MoreMenuLinesEditorLambda23(
    private val id: String,
    private val side: BarSide,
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
        // Unlike Placed, this source carries no line or index, only the bar side the block came
        // from.
        val source = MenuDragSource.Side(this.id, this.side)
        `MoreMenuLinesEditor$startDrag`(this.haptic, this.pressState, this.dragState, this.lineBounds,
                this.sideBounds, this.hoverState, this.dropState, this.targetState, this.sourceState,
                source, offset)
        return Unit
    }

}
