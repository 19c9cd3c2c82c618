package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import org.mozilla.fenix.dejavu.workspaces.PinnedItem

/**
 * Holds on the essentials grid ([tiles] are the essentials' bounds in it): the held essential
 * follows the pointer in [drag]; let go, it moves to the place it is over ([onMove]), or is
 * selected ([onSelect]) when it did not move. A held pointer is taken before the tiles see it,
 * so the hold opens nothing.
 */
internal suspend fun PointerInputScope.detectEssentialDrag(
    essentials: List<PinnedItem>,
    tiles: Map<String, Rect>,
    drag: MutableState<EssentialDrag?>,
    onSelect: (PinnedItem) -> Unit,
    onMove: (String, Int) -> Unit,
) = awaitEachGesture {
    val down = awaitFirstDown(requireUnconsumed = false)
    val item = essentials.firstOrNull { tiles[it.id]?.contains(down.position) == true } ?: return@awaitEachGesture
    awaitLongPressOrCancellation(down.id) ?: return@awaitEachGesture
    drag.value = EssentialDrag(item.id, down.position, down.position, false, essentials.indexOf(item))
    while (true) {
        val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull { it.id == down.id } ?: break
        change.consume()
        if (!change.pressed) break
        val current = drag.value ?: break
        val over = essentials.indexOfFirst { tiles[it.id]?.contains(change.position) == true }
        drag.value = current.copy(
            pointer = change.position,
            moved = current.moved || (change.position - current.start).getDistance() > viewConfiguration.touchSlop,
            index = if (over >= 0) over else current.index,
        )
    }
    val done = drag.value ?: return@awaitEachGesture
    if (done.moved) {
        onMove(done.pinId, done.index)
    } else {
        drag.value = null
        onSelect(item)
    }
}
