package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

// Flips the pager toward [dragSide] one page at a time, with a pause between pages, until
// either end of the workspaces is reached.
internal suspend fun autoPageDrag(
    dragSide: Int,
    pagerState: PagerState,
    haptics: HapticFeedback,
    scope: CoroutineScope,
    latestState: MutableState<WorkspaceState>,
) {
    if (dragSide == 0) return
    delay(600)
    while (true) {
        val next = pagerState.currentPage + dragSide
        // Stops at the first or last workspace. The size is reread on every step.
        if (next < 0 || next >= latestState.value.workspaces.size) return
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        // join lets each page animation finish before the pause and the next step.
        scope.launch { pagerState.animateScrollToPage(next) }.join()
        delay(600)
    }
}
