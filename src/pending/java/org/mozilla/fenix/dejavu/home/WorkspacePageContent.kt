/*
 * Wraps a single WorkspacePage call in a composable lambda object: the constructor captures the
 * page's state, item lists, drag and selection state, callbacks, display flags and clear request,
 * and invoke forwards each one under the same name. Nothing is read or changed here, so each
 * recomposition of this lambda renders WorkspacePage with the references captured at construction;
 * new values need a new instance.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.browser.ClearData
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** One workspace page. */
private class WorkspacePageContent(
    private val state: WorkspaceState,
    private val workspace: Workspace,
    private val pinnedItems: ArrayList<PinnedItem>,
    private val currentId: String?,
    private val areas: Map<String, DragAreaListener>,
    private val tabs: List<Tab>,
    private val folders: List<PinnedItem.Folder>,
    private val dropTargets: List<String>,
    private val selection: Selection,
    private val dragState: SelectionDrag,
    private val dragAreas: MutableMap<String, DragAreaListener>,
    private val dragStack: DragStackState,
    private val callbacks: WorkspacePageCallbacks,
    private val expanded: Boolean,
    private val selectable: Boolean,
    private val dragging: Boolean,
    private val editing: Boolean,
    private val hasUnpinned: Boolean,
    private val title: String,
    private val collapsedIds: Set<String>,
    private val compact: Boolean,
    private val pour: DataPour,
    private val clearRequest: ClearData.Request,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Of the two listener maps only dragAreas is typed as mutable; areas reaches WorkspacePage
        // as a read-only Map.
        WorkspacePage(
            state = state,
            workspace = workspace,
            pinnedItems = pinnedItems,
            currentId = currentId,
            areas = areas,
            tabs = tabs,
            folders = folders,
            dropTargets = dropTargets,
            selection = selection,
            dragState = dragState,
            dragAreas = dragAreas,
            dragStack = dragStack,
            callbacks = callbacks,
            expanded = expanded,
            selectable = selectable,
            dragging = dragging,
            editing = editing,
            hasUnpinned = hasUnpinned,
            title = title,
            collapsedIds = collapsedIds,
            compact = compact,
            pour = pour,
            clearRequest = clearRequest,
        )
    }
}
