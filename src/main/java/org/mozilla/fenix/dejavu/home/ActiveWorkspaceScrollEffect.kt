/*
 * Animates the workspace pager to the active workspace whenever it is off that page, and tracks
 * the last followed active index in shared state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class ActiveWorkspaceScrollEffect(
    private val state: WorkspaceState,
    private val pagerState: PagerState,
    private val privateIndex: Int?,
    private val followedActiveIndex: MutableIntState,
) {
    suspend operator fun invoke() {
        // This is read before the overwrite below; for example, followed 1 and active 2 gives
        // true.
        val activeChanged = state.activeIndex != followedActiveIndex.intValue
        followedActiveIndex.intValue = state.activeIndex
        if (pagerState.settledPage == state.activeIndex) return
        // Stay on the private page unless the active workspace itself changed.
        if (!activeChanged && pagerState.settledPage == privateIndex) return
        pagerState.animateScrollToPage(state.activeIndex)
    }
}
