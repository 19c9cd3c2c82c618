package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input for the palette blocks: a long press starts the drag, and the
 * start point and every move are reported in root coordinates.
 */
internal suspend fun PointerInputScope.draggableBlock(
    anchor: Anchor,
    dragStart: MutableState<(Offset) -> Unit>,
    dragEnd: MutableState<() -> Unit>,
    dragCancel: MutableState<() -> Unit>,
    dragBy: MutableState<(Offset) -> Unit>,
) = detectDragGesturesAfterLongPress(
    onDragStart = { start ->
        anchor.coordinates?.let { coordinates ->
            dragStart.value(coordinates.localToRoot(start))
        }
    },
    onDragEnd = { dragEnd.value() },
    onDragCancel = { dragCancel.value() },
    onDrag = { change, _ ->
        change.consume()
        anchor.coordinates?.let { coordinates ->
            dragBy.value(coordinates.localToRoot(change.position))
        }
    },
)
