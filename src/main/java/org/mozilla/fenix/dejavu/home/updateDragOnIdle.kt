/*
 * Recomputes the drag's target from the pointer position it already stores, and writes aim's
 * result back as the new drag value. It returns early when the pager is moving or no drag exists.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

// Re-aims the current drag at its pointer once the pager is no longer scrolling.
internal fun updateDragOnIdle(
    touchSlop: Float,
    pagerState: PagerState,
    stripWidth: Float,
    isRtl: Boolean,
    latestState: MutableState<WorkspaceState>,
    pagesWidth: MutableIntState,
    dragAreas: Map<String, PageDragArea>,
    drag: MutableState<SelectionDrag?>,
) {
    // While pages are still moving, aiming waits for their positions to settle.
    if (pagerState.isScrollInProgress) return
    val state = drag.value ?: return
    // Replaces the whole drag value with what aim returns.
    drag.value = aim(
        touchSlop,
        pagerState,
        stripWidth,
        isRtl,
        latestState,
        pagesWidth,
        dragAreas,
        state,
        state.pointer,
    )
}
