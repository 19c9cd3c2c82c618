/*
 * Renders one row of a lazy workspace list: the instance is passed as the item content, and each
 * call picks the TabLine at the given index. The row gets a shared modifier chain for placement
 * animation, row motion, drop-line drawing and a graphics layer tied to drag and landing state. A
 * line with several tabs becomes a TabPairRow of halves, and a single tab becomes a TabRow with
 * row actions and tip targets. Both row kinds route clicks through selectTab with the shared drag
 * state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.actions.RowAction
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntOffset
import org.mozilla.fenix.dejavu.browser.tabZoomTarget
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.TipGesture
import org.mozilla.fenix.dejavu.discover.tipTarget
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** One [WorkspacePage] list row. */
internal class WorkspacePageItemContent(
    val items: List<TabLine>,
    val placement: FiniteAnimationSpec<IntOffset>,
    val motions: RowMotions,
    val dropLines: DropLines?,
    val lineColor: Color,
    val insideColor: Color,
    val splitTabIds: Set<String>,
    val isDevice: Boolean,
    val workspaceState: WorkspaceState,
    val selectedTabId: String?,
    val selection: Selection?,
    val unpinnedRowActions: List<RowAction>,
    val callbacks: WorkspacePageCallbacks,
    val drag: MutableState<SelectionDrag?>,
    val showsSplitTip: Boolean,
    val landingCards: Map<String, LiftedCard>,
    val draggedKeys: Set<String>,
    val dragStack: DragStackState,
    val containers: Map<String, ContainerRecord>,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Reads all row data from the constructor fields, so the caller rebuilds the instance to
     * change what rows show, and index must lie inside items.
     */
    @Suppress("LongMethod")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        val line = items[index]
        // first() throws on an empty list, so every TabLine here must hold at least one tab; it
        // serves as the single-tab case's tab.
        val head = line.tabs.first()
        val rowKey = line.key

        // Both fade specs are null, so rows only slide to new positions and never fade in or out.
        var modifier = Modifier
            .animateItem(fadeInSpec = null, placementSpec = placement, fadeOutSpec = null)
            .motionRow(motions, rowKey)
        // When dropLines is null, or has nothing for this key, a null line is passed on.
        modifier = modifier.dropLine(dropLines?.of(rowKey), lineColor, insideColor)
        // The layer is set from this row's key checked against the landing cards, the dragged keys
        // and the drag stack.
        modifier = modifier.graphicsLayer(CardAlpha(landingCards, rowKey, draggedKeys, dragStack))

        // More than one tab means a split line, shown as one paired row; for example, two tabs
        // give two PairHalf entries.
        if (line.tabs.size > 1) {
            val split = line.tabs
            // picked stays null when there is no selection; otherwise it tells whether this tab's
            // id is selected.
            val tabs = split.map { tab ->
                val container = tab.contextId?.let { containers[it] }
                // Keying remember on drag, callbacks and tab keeps the same click lambda until one
                // of them changes.
                PairHalf(
                    title = workspaceState.titleOf(tab),
                    url = tab.content.url,
                    container = container,
                    isAwake = tab.isAwake,
                    picked = selection?.tabIds?.contains(tab.id),
                    onClick = remember(drag, callbacks, tab) {
                        { selectTab(drag, callbacks, tab) }
                    },
                    null,
                )
            }
            // The pair is marked selected if any of its tabs is the selected one.
            TabPairRow(
                tabs,
                0,
                split.any { it.id == selectedTabId },
                modifier,
            )
        } else {
            val tab = head
            // The intersect yields either just this tab's id or an empty set; for example, id "a"
            // with splitTabIds {"a","b"} gives {"a"}.
            val targets = ActionTargets(
                listOf(tab),
                splitTabIds = setOf(tab.id) intersect splitTabIds,
                deviceWorkspace = isDevice,
            )
            // Only the first row primes the pin and essential-add tips, and the split tip is
            // primed on the second row when showsSplitTip is set.
            TabRow(
                title = workspaceState.titleOf(tab),
                url = tab.content.url,
                0,
                container = tab.contextId?.let { containers[it] },
                isAwake = tab.isAwake,
                isSelected = tab.id == selectedTabId,
                isOpen = tab.id in splitTabIds,
                checked = selection?.tabIds?.contains(tab.id),
                rowActions = unpinnedRowActions.rowActions(targets, false),
                onRowAction = remember(callbacks, targets) {
                    { action -> callbacks.onRowAction(action, targets) }
                },
                onClick = remember(drag, callbacks, tab) {
                    { selectTab(drag, callbacks, tab) }
                },
                modifier = modifier
                    .tabZoomTarget(tab.id)
                    .tipTarget(
                        Tip.PIN,
                        TipGesture.Drag(PIN_DRAG),
                        primed = index == 0,
                    )
                    .tipTarget(
                        Tip.ESSENTIAL_ADD,
                        TipGesture.Drag(toTop = true),
                        primed = index == 0,
                    )
                    .tipTarget(
                        Tip.SPLIT,
                        TipGesture.Drag(ROW_DRAG),
                        primed = index == 1 && showsSplitTip,
                    ),
            )
        }
    }
}
