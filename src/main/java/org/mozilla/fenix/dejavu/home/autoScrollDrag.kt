package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

// Drag a tile into a page's top or bottom edge zone and that area scrolls, re-aiming the drag
// whenever it actually moved, until the drag ends.
internal suspend fun autoScrollDrag(
    isDragging: Boolean,
    autoScrollEdge: Float,
    drag: MutableState<SelectionDrag?>,
    dragAreas: Map<String, PageDragArea>,
    touchSlop: Float,
    pagerState: PagerState,
    stripWidth: Float,
    isRtl: Boolean,
    latestState: MutableState<WorkspaceState>,
    pagesWidth: MutableIntState,
) {
    // isDragging is a fixed value here, so the loop ends only when drag.value becomes null or the
    // coroutine is cancelled.
    while (isDragging) {
        val state = drag.value ?: return
        // Only a moved drag scrolls the area it is over.
        val area = state.over?.takeIf { state.moved }?.let { dragAreas[it] }
        val y = state.pointer.y
        val delta = when {
            area == null || y < 0f -> 0f
            // Within autoScrollEdge of the top, scroll up 14 px per tick. Within it of the bottom,
            // scroll down.
            y < autoScrollEdge -> -14f
            y > area.height - autoScrollEdge -> 14f
            else -> 0f
        }
        // Re-aim only when scrollBy reports real movement, so an area already at its end does
        // nothing.
        if (area != null && delta != 0f && area.scrollBy(delta) != 0f) {
            drag.value = drag.value?.let {
                aim(touchSlop, pagerState, stripWidth, isRtl, latestState, pagesWidth, dragAreas, it, it.pointer)
            }
        }
        delay(16)
    }
}
