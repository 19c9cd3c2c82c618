/*
 * Fills a lazy list with one workspace page's rows in a fixed order: a header, one row per pinned
 * item, a divider, a new tab row, then one row per tab. It holds all the page state as constructor
 * fields and hands each row only the parts it uses, so shared objects such as the row motions,
 * callbacks, drop lines and drag area maps are the same instances across all rows. Each row has a
 * stable key, which lets the list keep a row's state and animations when items are added, removed
 * or reordered.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.graphics.Color
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** The workspace page: header, pinned items, divider, new tab, tabs. */
private class WorkspaceListContent(
    private val pinnedItems: ArrayList<PinnedItem>,
        private val tabs: ArrayList<Tab>,
    private val workspace: Workspace,
    private val expanded: Boolean,
    private val selectable: Boolean,
    private val dragging: Boolean,
    private val editing: Boolean,
    private val selection: Selection,
    private val hasUnpinned: Boolean,
    private val compact: Boolean,
    private val callbacks: WorkspacePageCallbacks,
    private val motions: RowMotions,
    private val spec: FiniteAnimationSpec<Long>,
    private val lines: DropLines,
    private val lineColor: Color,
    private val highlightColor: Color,
    private val areas: Map<String, DragAreaListener>,
        private val workspaceState: WorkspaceState,
        private val folders: ArrayList<PinnedItem.Folder>,
        private val selectedIds: Set<String>,
        private val dropTargets: List<String>,
        private val dragState: SelectionDrag,
        private val collapsedIds: Set<String>,
        private val currentId: String?,
        private val dragItems: List<DragItemState>,
        private val dragAreas: MutableMap<String, DragAreaListener>,
        private val dropIds: Set<String>,
        private val dragStack: DragStackState,
        private val dragTargets: LinkedHashMap<String, DropLine>,
        private val rowPlan: RowPlan,
        private val pour: DataPour,
        private val tips: ArrayList<Tip>,
        private val tipsVisible: Boolean,
    private val extras: List<ToolbarExtra>,
        private val extrasVisible: Boolean,
) : (LazyListScope) -> Unit {
    // Rows appear in the order the item calls are made here; moving a call changes where that row
    // shows in the list.
    override fun invoke(listScope: LazyListScope): Unit {
// The fixed keys header, divider and new_tab must not match any pinned item or tab id, since all
// keys in one lazy list have to be unique.
listScope.item(key = "header") {
                // The header gets the listener map and the page flags, but not the pinned list or
                // the tabs.
                WorkspaceHeader(
                    workspace = workspace,
                    expanded = expanded,
                    selectable = selectable,
                    dragging = dragging,
                    editing = editing,
                    selection = selection,
                    hasUnpinned = hasUnpinned,
                    compact = compact,
                    callbacks = callbacks,
                    motions = motions,
                    spec = spec,
                    lines = lines,
                    lineColor = lineColor,
                    highlightColor = highlightColor,
                    areas = areas,
                )
            }
// Pinned items are keyed by id, so two items with the same id would clash; an empty list adds no
// rows and the divider follows the header directly.
listScope.items(
                items = pinnedItems,
                key = { item -> item.id },
            ) { item ->
                PinnedItemContent(
                    item = item,
                    spec = spec,
                    motions = motions,
                    lines = lines,
                    lineColor = lineColor,
                    highlightColor = highlightColor,
                    workspaceState = workspaceState,
                    folders = folders,
                    selectedIds = selectedIds,
                    selection = selection,
                    dropTargets = dropTargets,
                    callbacks = callbacks,
                    dragState = dragState,
                    expanded = expanded,
                    collapsedIds = collapsedIds,
                    currentId = currentId,
                    dragItems = dragItems,
                    dragAreas = dragAreas,
                    dropIds = dropIds,
                    dragStack = dragStack,
                    dragTargets = dragTargets,
                    areas = areas,
                )
            }
// The divider row is the only row here that gets the row plan, the data pour and the tips.
listScope.item(key = "divider") {
                DividerRow(
                    rowPlan = rowPlan,
                    motions = motions,
                    pour = pour,
                    tips = tips,
                    tipsVisible = tipsVisible,
                    selection = selection,
                    callbacks = callbacks,
                    spec = spec,
                    lines = lines,
                    lineColor = lineColor,
                    highlightColor = highlightColor,
                )
            }
// The new tab row receives expanded under the parameter name expand.
listScope.item(key = "new_tab") {
                NewTabRow(
                    selection = selection,
                    areas = areas,
                    expand = expanded,
                    callbacks = callbacks,
                    spec = spec,
                    lines = lines,
                    lineColor = lineColor,
                    highlightColor = highlightColor,
                )
            }
// itemsIndexed passes each tab's position within tabs, counted from zero and not counting the
// header, pinned, divider or new tab rows; with one pinned item, the first tab gets index 0 though
// it is the fifth row.
listScope.itemsIndexed(
                items = tabs,
                key = { _, tab -> tab.id },
            ) { index, tab ->
                TabContent(
                    index = index,
                    tab = tab,
                    spec = spec,
                    motions = motions,
                    lines = lines,
                    lineColor = lineColor,
                    highlightColor = highlightColor,
                    collapsedIds = collapsedIds,
                    expanded = expanded,
                    workspaceState = workspaceState,
                    currentId = currentId,
                    selection = selection,
                    extras = extras,
                    callbacks = callbacks,
                    dragState = dragState,
                    extrasVisible = extrasVisible,
                    dragAreas = dragAreas,
                    dropIds = dropIds,
                    dragStack = dragStack,
                    areas = areas,
                )
            }
}
}
