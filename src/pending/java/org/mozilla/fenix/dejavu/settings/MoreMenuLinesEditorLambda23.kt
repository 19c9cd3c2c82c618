package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import org.mozilla.fenix.dejavu.menu.BarSide

class MoreMenuLinesEditorLambda23(
    private val id: String,
    private val side: BarSide,
    private val haptic: HapticFeedback,
    private val pressState: MutableState<Any?>,
    private val dragState: MutableState<Any?>,
    private val lineBounds: SnapshotStateMap<Pair<Int, Int>, Rect>,
    private val sideBounds: SnapshotStateMap<BarSide, Rect>,
    private val hoverState: MutableState<Any?>,
    private val dropState: MutableState<Any?>,
    private val targetState: MutableState<Any?>,
    private val sourceState: MutableState<Any?>,
) : Function1<Any?, Any?> {
    /**
     * Drag-start callback for a side block. It shares startDrag and all its state with Lambda13.
     * Only the source differs, carrying the side instead of a line and index.
     */
    override operator fun invoke(p1: Any?): Any? {
        val offset = p1 as Offset
        val source = MenuDragSource.Side(this.id, this.side)
        `MoreMenuLinesEditor$startDrag`(this.haptic, this.pressState, this.dragState, this.lineBounds,
                this.sideBounds, this.hoverState, this.dropState, this.targetState, this.sourceState,
                source, offset)
        return Unit
    }

}
