package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.math.roundToInt

/**
 * Scrolls the workspace bar to the active tab.
 *
 * The private tab is the tail of the row, so it scrolls to the very end.
 *
 * A workspace tab is centred in the viewport, clamped to the scroll range. Nothing is
 * scrolled when there is no active id or its left edge is not known yet.
 */
internal suspend fun workspaceBarScroll(
    isPrivateActive: Boolean,
    scrollState: ScrollState,
    activeId: String?,
    cellWidth: Float,
    lefts: SnapshotStateMap<String, Float>,
) {
    if (isPrivateActive) {
        scrollState.animateScrollTo(scrollState.maxValue)
    } else {
        val id = activeId
        val target = if (id == null) {
            null
        } else {
            // An id with no recorded left edge gives a null target, so the bar stays where it is.
            lefts[id]?.let { left ->
                // left+cw/2 is the tab's centre in content coords; viewport centre at
                // this scroll is scrollValue+vw/2. The scrollValue cancels, so centre:
                (left + cellWidth / 2f - scrollState.viewportSize / 2f).roundToInt()
                    .coerceIn(0, scrollState.maxValue)
            }
        }
        target?.let { scrollState.animateScrollTo(it) }
    }
}
