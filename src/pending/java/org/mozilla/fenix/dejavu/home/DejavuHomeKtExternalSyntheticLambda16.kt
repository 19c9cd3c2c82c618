package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Composes WorkspaceBar, remembering each callback so it keeps its identity until one of its
 * captured values changes.
 */
class DejavuHomeKtExternalSyntheticLambda16(
    @JvmField val workspaceState: WorkspaceState,
    @JvmField val workspaceData: Map<*, *>,
    @JvmField val pagerState: DefaultPagerState,
    @JvmField val pendingIndex: Int?,
    @JvmField val interactor: DejavuHomeInteractor,
    @JvmField val scope: CoroutineScope,
    @JvmField val barState: State<*>,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Stays false when the body is skipped, since it is read only inside the executed branch.
        var hasPendingIndex = false
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val workspaces: List<Workspace> = workspaceState.workspaces
            val currentPage = pagerState.currentPage
            // Any non-null pendingIndex counts, including 0.
            if (pendingIndex != null) {
                hasPendingIndex = true
            }
            // Each rememberedValue call reads the next slot, so the order of these remember blocks
            // must stay fixed between compositions.
            val stateChanged = composer.changedInstance(interactor) or composer.changedInstance(workspaceState)
            // onSelect is rebuilt when any of its four captures changes: interactor,
            // workspaceState, scope or pagerState.
            val selectChanged = stateChanged or composer.changedInstance(scope) or composer.changed(pagerState)
            var onSelect = composer.rememberedValue()
            val empty = Composer.Empty
            if (selectChanged || onSelect === empty) {
                onSelect = DejavuHomeKtExternalSyntheticLambda25(interactor, workspaceState, scope, pagerState)
                composer.updateRememberedValue(onSelect)
            }
            val selectFunction = onSelect as (Int) -> Unit

            // pendingIndex is compared by equality, whereas the instance captures are compared by
            // identity.
            val pendingChanged = composer.changed(pendingIndex) or composer.changedInstance(scope) or
                composer.changed(pagerState)
            var onPending = composer.rememberedValue()
            if (pendingChanged || onPending === empty) {
                onPending = DejavuHomeKtExternalSyntheticLambda26(pendingIndex, scope, pagerState)
                composer.updateRememberedValue(onPending)
            }
            val pendingFunction = onPending as () -> Unit

            // The move and click callbacks capture only the interactor, so a new interactor
            // instance is the only thing that refreshes them.
            val moveChanged = composer.changedInstance(interactor)
            var onMove = composer.rememberedValue()
            if (moveChanged || onMove === empty) {
                onMove = DejavuHomeKtExternalSyntheticLambda27(interactor)
                composer.updateRememberedValue(onMove)
            }
            val moveFunction = onMove as (Int, Int) -> Unit

            val downloadsChanged = composer.changedInstance(interactor)
            var onDownloads = composer.rememberedValue()
            if (downloadsChanged || onDownloads === empty) {
                val reference = interactor::onDownloadsClick
                composer.updateRememberedValue(reference)
                onDownloads = reference
            }
            val downloadsFunction = (onDownloads as KFunction<*>) as () -> Unit

            val extensionsChanged = composer.changedInstance(interactor)
            var onExtensions = composer.rememberedValue()
            if (extensionsChanged || onExtensions === empty) {
                val reference = interactor::onExtensionsClick
                composer.updateRememberedValue(reference)
                onExtensions = reference
            }
            val extensionsFunction = (onExtensions as KFunction<*>) as () -> Unit

            val bookmarksChanged = composer.changedInstance(interactor)
            var onBookmarks = composer.rememberedValue()
            if (bookmarksChanged || onBookmarks === empty) {
                val reference = interactor::onBookmarksClick
                composer.updateRememberedValue(reference)
                onBookmarks = reference
            }
            val bookmarksFunction = (onBookmarks as KFunction<*>) as () -> Unit

            val historyChanged = composer.changedInstance(interactor)
            var onHistory = composer.rememberedValue()
            if (historyChanged || onHistory === empty) {
                onHistory = interactor::onHistoryClick
                composer.updateRememberedValue(onHistory)
            }
            val historyFunction = (onHistory as KFunction<*>) as () -> Unit

            WorkspaceBar(
                workspaces, workspaceData, currentPage, hasPendingIndex, selectFunction, pendingFunction,
                moveFunction, barState, downloadsFunction, extensionsFunction, bookmarksFunction,
                historyFunction, composer, 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
