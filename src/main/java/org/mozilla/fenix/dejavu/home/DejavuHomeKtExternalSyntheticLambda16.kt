/*
 * Builds the workspace bar: it reads the workspace list, the pager's current page and whether a
 * scroll target is pending, remembers one callback object for each bar action, and passes all of
 * them with the shared drag state to WorkspaceBar.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.CoroutineScope
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

class DejavuHomeKtExternalSyntheticLambda16(
    @JvmField val workspaceState: WorkspaceState,
    @JvmField val workspaceData: Map<String, ContainerRecord>,
    @JvmField val pagerState: PagerState,
    @JvmField val pendingIndex: Int?,
    @JvmField val interactor: DejavuHomeInteractor,
    @JvmField val scope: CoroutineScope,
    @JvmField val barState: MutableState<WorkspaceDrag?>,
) {

    @Composable
    operator fun invoke() {
        val workspaces: List<Workspace> = workspaceState.workspaces
        // Reading currentPage during composition makes this block recompose whenever the pager
        // settles on another page.
        val currentPage = pagerState.currentPage
        // WorkspaceBar only learns whether an index is pending; the index itself goes to the
        // scroll callback below.
        val hasPendingIndex = pendingIndex != null
        // The callback is rebuilt only when one of these four keys changes, so WorkspaceBar
        // otherwise gets the same instance on each recomposition.
        val selectFunction = remember(interactor, workspaceState, scope, pagerState) {
            WorkspaceSelectLambda(interactor, workspaceState, scope, pagerState)
        }
        // pendingIndex is a key, so each new pending index yields a fresh scroll callback that
        // captures it.
        val pendingFunction = remember(pendingIndex, scope, pagerState) { ScrollToWorkspaceLambda(pendingIndex, scope, pagerState) }
        val moveFunction = remember(interactor) { MoveWorkspaceLambda(interactor) }
        // The host View is captured for the downloads and history actions, which take it along
        // with the interactor.
        val view = LocalView.current
        val downloadsFunction = remember(interactor) { DownloadsClickAction(interactor, view) }
        val extensionsFunction = remember(interactor) { ExtensionsClickAction(interactor) }
        val bookmarksFunction = remember(interactor) { BookmarksClickAction(interactor) }
        val historyFunction = remember(interactor) { HistoryClickAction(interactor, view) }
        WorkspaceBar(
            workspaces, workspaceData, currentPage, hasPendingIndex, selectFunction, pendingFunction,
            moveFunction, barState, downloadsFunction, extensionsFunction, bookmarksFunction,
            historyFunction,
        )
    }
}
