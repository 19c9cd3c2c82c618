/*
 * Starts dragging an entry that is not yet placed in any line. The entry's key is wrapped as a
 * new-entry drag source and handed to moreMenuLinesEditorStartDrag with the pointer-down position.
 * The call also receives all the shared drag state: the dragged source, the drag offset, the
 * position and size maps keyed by source, the drop target, the hover insert point, and the index
 * and side holders.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.IntSize
import org.mozilla.fenix.dejavu.menu.BarSide
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

internal class MoreMenuLinesEditorLambda5(
    private val entry: MoreMenuEntry,
    private val haptic: HapticFeedback,
    private val draggedEntry: MutableState<MenuDragSource?>,
    private val dragOffset: MutableState<Offset?>,
    private val positions: SnapshotStateMap<MenuDragSource, Offset>,
    private val sizes: SnapshotStateMap<MenuDragSource, IntSize>,
    private val target: MutableState<MenuDragTarget?>,
    private val hover: MutableState<InsertTarget?>,
    private val indexState: MutableState<Int?>,
    private val sideState: MutableState<BarSide?>,
) : Function1<Offset, Unit> {
    /**
     * offset is the pointer position where the drag gesture began; it is passed on as
     * downPosition.
     */
    override fun invoke(offset: Offset) {
        val source = MenuDragSource.New(entry.key)
        moreMenuLinesEditorStartDrag(
            haptic = haptic,
            draggedEntry = draggedEntry,
            dragOffset = dragOffset,
            positions = positions,
            sizes = sizes,
            target = target,
            hover = hover,
            indexState = indexState,
            sideState = sideState,
            source = source,
            downPosition = offset,
        )
    }

}
