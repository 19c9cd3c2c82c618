/*
 * Starts dragging an entry that is not yet placed in any line. The entry's key is wrapped as a
 * new-entry drag source and handed to startDrag with the pointer-down position.
 * The call also receives all the shared drag state, as Lambda13 and Lambda23 pass it.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

internal class MoreMenuLinesEditorLambda5(
    private val entry: MoreMenuEntry,
    private val haptic: HapticFeedback,
    private val pressState: MutableState<Pair<Int, Int>?>,
    private val dragState: MutableState<MenuDrag?>,
    private val lineBounds: SnapshotStateMap<Pair<Int, Int>, Rect>,
    private val sideBounds: SnapshotStateMap<BarSide, Rect>,
    private val hoverState: MutableState<BarSide?>,
    private val dropState: MutableState<Rect?>,
    private val targetState: MutableState<AddressBarButtons>,
    private val sourceState: MutableState<List<List<String>>>,
) : Function1<Offset, Unit> {
    /**
     * offset is the pointer position, in root coordinates, where the drag gesture began.
     */
    override fun invoke(offset: Offset) {
        val source = MenuDragSource.New(entry.key)
        `MoreMenuLinesEditor$startDrag`(haptic, pressState, dragState, lineBounds, sideBounds, hoverState,
            dropState, targetState, sourceState, source, offset)
    }

}
