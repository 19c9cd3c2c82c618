/*
 * Reports the workspace at the pager's settled page as selected and, when the swiped flag is set,
 * marks the workspaces tip done before resetting the flag.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class WorkspaceSettledEffect(
    private val state: WorkspaceState,
    private val pagerState: PagerState,
    private val interactor: DejavuHomeInteractor,
    private val swiped: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // getOrNull skips a settled page that lies past the end of the workspace list.
        state.workspaces.getOrNull(pagerState.settledPage)?.let { interactor.onWorkspaceSelected(it.id) }
        if (swiped.value) Tips.done(Tip.WORKSPACES)
        swiped.value = false
    }
}
