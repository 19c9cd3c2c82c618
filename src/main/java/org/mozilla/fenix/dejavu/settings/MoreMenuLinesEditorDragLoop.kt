package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.delay
import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide

/**
 * While [dragging], scrolls the lines when the pointer is within [edge] of their top or
 * bottom and keeps the drag's drop target current, every 16 ms. An edge only scrolls
 * once the pointer has been inside the lines away from it, so a drag that starts near
 * an edge does not scroll at once.
 */
internal suspend fun followDrag(
    dragging: Boolean,
    edge: Float,
    linesScroll: ScrollState,
    drag: MutableState<MenuDrag?>,
    linesArea: MutableState<Rect>,
    sideBlocks: SnapshotStateMap<BarSide, Rect>,
    blocks: SnapshotStateMap<Pair<Int, Int>, Rect>,
    paletteArea: MutableState<Rect?>,
    sides: MutableState<AddressBarButtons>,
    lines: MutableState<List<List<String>>>,
) {
    // Once set, these stay true for the rest of this drag.
    var canScrollUp = false
    var canScrollDown = false
    // dragging never changes here, so the loop ends only when drag becomes null or the coroutine
    // is cancelled.
    while (dragging) {
        val current = drag.value ?: return
        val pointer = current.pointer
        val area = linesArea.value
        val inside = area.left <= pointer.x && pointer.x <= area.right &&
            area.top <= pointer.y && pointer.y <= area.bottom
        // With top 100 and edge 40, the pointer must reach y 140 before the top edge scrolls.
        if (inside && pointer.y >= area.top + edge) canScrollUp = true
        if (inside && pointer.y <= area.bottom - edge) canScrollDown = true
        val step = when {
            !inside -> 0f
            // 12 px per 16 ms tick, at most about 750 px per second.
            pointer.y < area.top + edge && canScrollUp -> -12f
            pointer.y > area.bottom - edge && canScrollDown -> 12f
            else -> 0f
        }
        if (step != 0f) {
            linesScroll.scrollBy(step)
        }
        // Read again, since scrollBy suspends and the drag may have moved or ended meanwhile.
        val moved = drag.value ?: return
        val target = targetAt(sideBlocks, blocks, paletteArea, sides, lines, moved.source, moved.pointer)
        if (target != moved.target) {
            drag.value = moved.copy(target = target)
        }
        delay(16L)
    }
}
