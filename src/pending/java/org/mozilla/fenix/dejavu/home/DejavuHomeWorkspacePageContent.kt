/*
 * Supplies the body of each home pager page. If selectedIndex is set, that page shows the private
 * tabs; any other page shows the workspace at that index. Each callback is wrapped in remember,
 * keyed on the values it captures, so recompositions reuse the same lambda until a key changes.
 * Dialog, pending and editing state are shared with the rest of the home screen through the
 * MutableState holders: callbacks write them, and this page reads them when it composes.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Bitmap
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope

import mozilla.components.browser.state.state.TabSessionState

import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.browser.ClearData
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * The per-page content for the home pager: the private workspace for the private page, otherwise a
 * regular workspace page.
 */
internal class DejavuHomeWorkspacePageContent(
    private val selectedIndex: Int?,
    private val privateTabs: List<TabSessionState>,
    private val title: String,
    private val interactor: DejavuHomeInteractor,
    private val workspaceState: WorkspaceState,
    private val tabs: List<TabSessionState>,
    private val thumbnails: Map<String, Bitmap>,
    private val topSites: List<TopSite>,
    private val bookmarks: List<Bookmark>,
    private val history: List<HistoryHighlight>,
    private val selection: Selection,
    private val containerRecords: Map<String, ContainerRecord?>,
    private val dragStack: DragStackState,
    private val onClose: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val interactionEnabled: Boolean,
    private val selectionMode: Boolean,
    private val selectedTabIds: Set<String>,
    private val dragEnabled: Boolean,
    private val lastPourTab: DataPour?,
    private val selectionDragState: MutableState<SelectionDrag?>,
    private val pendingState: MutableState<PendingState>,
    private val dragState: MutableState<DragState?>,
    private val editingWorkspaceId: MutableState<String?>,
    private val pagerState: PagerState,
    private val lastClearRequest: MutableState<ClearData.Request?>,
) : @Composable (PagerScope.(page: Int) -> Unit) {
    @Composable
    override fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // A null selectedIndex means no page is private, so every page takes the workspace branch.
        if (selectedIndex != null && page == selectedIndex) {
            PrivateWorkspacePage(
                privateTabs,
                title,
                remember(interactor) { { tabId: String -> interactor.onSelectTab(tabId) } },
                remember(interactor) { { tabId: String -> interactor.onCloseTab(tabId) } },
                remember(interactor) { interactor::onNewPrivateTab },
                remember(interactor) { interactor::onClosePrivateTabs },
            )
        } else {
            val workspaces = workspaceState.workspaces
            // The page number indexes the workspace list directly, so every page reaching this
            // branch must be within workspaces, or the lookup throws IndexOutOfBoundsException.
            val workspace = workspaces[page]
            // Keeps only the tabs that workspaceState assigns to this workspace; tabs mapped
            // elsewhere are left out of this page.
            val workspaceTabs = tabs.filter { workspaceState.workspaceOf(it.id) == workspace.id }
            // Reading the holder's value during composition makes this page recompose when the
            // selection drag changes.
            val selectionDrag = selectionDragState.value
            val onToggleTab = remember(interactor) {
                { tabId: String ->
                    interactor.onToggleTab(tabId, pendingState)
                }
            }
            val onDragTab = remember(workspaceState, interactor) {
                { tabId: String ->
                    interactor.onDragTab(workspaceState, tabId, pendingState)
                }
            }
            // With no keys, this lambda is created once for the page's slot. It writes through the
            // holder captured then.
            val setPending = remember {
                { pending: PendingState ->
                    pendingState.value = pending
                }
            }
            // Same dispatch as DejavuHomeRowActionHandler, but the targets arrive with each call
            // instead of being fixed.
            val onRowAction = remember(interactor, workspaceState, workspace) {
                { action: RowAction, targets: ActionTargets ->
                    dejavuHomeRunAction(
                        interactor,
                        workspaceState,
                        dragState,
                        pendingState,
                        action,
                        targets,
                        workspace.id,
                    )
                }
            }
            val onCloseTab = remember(workspaceState, interactor) {
                { tabId: String ->
                    interactor.onCloseTab(workspaceState, tabId, pendingState)
                }
            }
            // Dialogs are modelled in dragState: rename, recolor and delete each store the
            // workspace id. Keying on workspace makes a page that now shows a different workspace
            // get a fresh lambda with the new id.
            val onRenameWorkspace = remember(workspace) {
                { dragState.value = DragState.Rename(workspace.id) }
            }
            // Clearing dragState closes whichever of the three dialogs is open.
            val onDismissWorkspaceDialog = remember {
                { dragState.value = null }
            }
            val onRecolorWorkspace = remember(workspace) {
                { dragState.value = DragState.Recolor(workspace.id) }
            }
            val onDeleteWorkspace = remember(workspace) {
                { dragState.value = DragState.Delete(workspace.id) }
            }
            // Keyed on page as well, because the page index is passed on with the tab.
            val onTabClick = remember(interactor, workspace, page) {
                { tab: TabSessionState ->
                    interactor.onTabClick(tab, workspace.id, page)
                }
            }
            val onSearchClick = remember(interactor) { interactor::onSearchClick }
            val onNewTabInContainer = remember(interactor) { interactor::onNewTabInContainer }
            val onManageContainers = remember(interactor) { interactor::onManageContainers }
            val onNewTab = remember(interactor, workspace) {
                { interactor.onNewTab(workspace.id) }
            }
            // Keyed on lastPourTab so the callback always forwards the latest pour value instead
            // of a stale one.
            val onPourTab = remember(interactor, coroutineScope, lastPourTab) {
                { tabId: String ->
                    interactor.onPourTab(tabId, coroutineScope, lastPourTab)
                }
            }
            // editingWorkspaceId is read when the callback runs, not when it is remembered, so it
            // reports whichever workspace is being edited at tap time.
            val onEditDone = remember(interactor) {
                { interactor.onEditDone(editingWorkspaceId.value) }
            }
            val onEditWorkspace = remember(interactor, workspace) {
                { interactor.onEditWorkspace(workspace.id) }
            }
            // Cancelling only clears the edited id; nothing is sent to the interactor.
            val onEditCancel = remember {
                { editingWorkspaceId.value = null }
            }
            // Arguments are positional, so their order must match the WorkspacePageCallbacks
            // constructor exactly. onClose is passed through as received.
            val callbacks = WorkspacePageCallbacks(
                onToggleTab,
                onDragTab,
                setPending,
                onRowAction,
                onCloseTab,
                onRenameWorkspace,
                onDismissWorkspaceDialog,
                onRecolorWorkspace,
                onDeleteWorkspace,
                onTabClick,
                onSearchClick,
                onNewTabInContainer,
                onClose,
                onManageContainers,
                onNewTab,
                onPourTab,
                onEditDone,
                onEditWorkspace,
                onEditCancel,
            )
            // Delete is offered only while another workspace would remain: one workspace gives
            // false, two give true.
            val canDeleteWorkspace = workspaces.size > 1
            val hasPrevious = page > 0
            // With three workspaces, page 0 has only a next page, page 2 has only a previous page,
            // and page 1 has both.
            val hasNext = page < workspaces.size - 1
            val editingId = editingWorkspaceId.value
            // Pour and clear request only apply to the page currently shown.
            val pagePour = if (page == pagerState.currentPage) lastPourTab else null
            val clearRequest = lastClearRequest.value
            val pageClearRequest = if (page == pagerState.currentPage) clearRequest else null
            WorkspacePage(
                workspaceState,
                workspace,
                workspaceTabs,
                title,
                thumbnails,
                topSites,
                bookmarks,
                history,
                selection,
                selectionDrag,
                containerRecords,
                dragStack,
                callbacks,
                canDeleteWorkspace,
                hasPrevious,
                hasNext,
                interactionEnabled,
                selectionMode,
                editingId,
                selectedTabIds,
                dragEnabled,
                pagePour,
                pageClearRequest,
            )
        }
    }
}
