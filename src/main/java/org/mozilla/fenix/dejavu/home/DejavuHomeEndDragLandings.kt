package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.withTimeoutOrNull
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Waits (at most 300 ms) for the state to settle and then two frames, and returns the
 * landing rects on the page the drag ended over.
 */
internal suspend fun endDragLandings(
    tabs: List<StackCard>,
    dragAreas: Map<String, PageDragArea>,
    over: String,
    latestState: MutableState<WorkspaceState>,
    before: WorkspaceState,
): Map<String, Rect> {
    // On timeout this yields null and the landings are read anyway, so a state that never settles
    // delays the drop by at most 300 ms.
    withTimeoutOrNull(300L) { endDragSettle(latestState, before) }
    // Waits two frames so layout reflects the settled state before the landing rects are read.
    repeat(2) { androidx.compose.runtime.withFrameNanos {} }
    // An unknown target page gives no landings.
    return dragAreas[over]?.landings(tabs) ?: emptyMap()
}
