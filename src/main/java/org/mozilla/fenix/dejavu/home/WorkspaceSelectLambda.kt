/*
 * Handler that selects a workspace by its position. It tells the interactor the id of the
 * workspace at that index, then scrolls the pager to the same page on a coroutine.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class WorkspaceSelectLambda(
    val interactor: DejavuHomeInteractor,
    val state: WorkspaceState,
    val scope: CoroutineScope,
    val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // p1 must be a valid index into workspaces, or the lookup throws before anything is
        // scrolled.
        interactor.onWorkspaceSelected(state.workspaces[p1].id)
        scope.launch {
            pagerState.scrollToPage(p1)
        }
    }
}
