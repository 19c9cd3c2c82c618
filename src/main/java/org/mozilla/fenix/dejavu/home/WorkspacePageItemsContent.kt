/*
 * Renders the lazy-list row at an index of the workspace page from the pinned line stored there,
 * choosing one of three composables by the line's shape. Every row gets the same modifier chain
 * first: item placement animation, row motion and drop-line marking keyed by the line's key, then
 * a graphics layer whose alpha comes from the landing cards, dragged keys and drag stack. A line
 * with more than one entry becomes a TabPairRow, a folder pin becomes a FolderRow, and any other
 * pin becomes a TabRow. Each branch builds action targets to decide which row actions and reset
 * handler to offer, and remembers its callbacks keyed on the values they capture.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntOffset
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.browser.tabZoomTarget
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

// Content of one pinned line of the workspace page list: a tab pair, a folder or a single tab.
@Suppress("LongParameterList")
internal class WorkspacePageItemsContent(
    private val items: List<PinLine>,
    private val placement: FiniteAnimationSpec<IntOffset>,
    private val motions: RowMotions,
    private val dropLines: DropLines?,
    private val lineColor: Color,
    private val insideColor: Color,
    private val state: WorkspaceState,
    private val tabs: List<TabSessionState>,
    private val awakeTabIds: Set<String>,
    private val selection: Selection?,
    private val folderRowActions: List<RowAction>,
    private val callbacks: WorkspacePageCallbacks,
    private val drag: MutableState<SelectionDrag?>,
    private val isDevice: Boolean,
    private val splitTabIds: Set<String>,
    private val selectedTabId: String?,
    private val pinnedRowActions: List<RowAction>,
    private val landingCards: Map<String, LiftedCard>,
    private val draggedKeys: Set<String>,
    private val dragStack: DragStackState,
    private val tabsById: Map<String, TabSessionState>,
    private val containers: Map<String, ContainerRecord>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // items[index] throws for an index outside the list, so the lazy list's item count must
        // match items.
        with(items[index]) {
            val modifier =
                with(scope) {
                    // Null fade specs turn off the fade-in and fade-out animations, so rows only
                    // animate their position with the placement spec.
                    Modifier.animateItem(fadeInSpec = null, placementSpec = placement, fadeOutSpec = null)
                }
                    .motionRow(motions, key)
                    .dropLine(dropLines?.of(key), lineColor, insideColor)
                    // A dragged row fades while its lifted card rises, and dims while it returns.
                    .graphicsLayer(CardAlpha(landingCards, key, draggedKeys, dragStack))
            // first() throws on an empty list, so every line must hold at least one entry; that
            // entry supplies the depth and, for single lines, the pin.
            val entry = entries.first()
            val item = entry.item
            if (entries.size > 1) {
                val halves =
                    entries.map { paired ->
                        val pin = paired.item
                        // The tab is null when the pin has no tab id or when that id is not in
                        // tabsById; the half then falls back to the pin's own URL and container.
                        val tab = pin.tabId?.let { tabsById[it] }
                        // Each half gets targets covering only its own pin and tab, so actions in
                        // one half never reach the other.
                        val targets =
                            ActionTargets(
                                emptyList(),
                                listOf(pin),
                                listOfNotNull(tab),
                                emptyList(),
                                emptyList(),
                                emptyList(),
                                false,
                                emptySet(),
                                isDevice,
                            )
                        // The reset action is offered only when it applies to these targets;
                        // otherwise the half gets no reset handler.
                        val reset = RowAction.BuiltIn(TabAction.RESET_PIN).takeIf { it.appliesTo(targets) }
                        PairHalf(
                            pin.label(tab),
                            tab?.content?.url ?: pin.pageUrl,
                            (tab?.contextId ?: pin.containerId)?.let { containers[it] },
                            tab != null && tab.isAwake,
                            selection?.pinIds?.contains(pin.id),
                            remember(drag, callbacks, pin) { { callbacks.startDrag(drag, pin) } },
                            if (reset == null) {
                                null
                            } else {
                                // The keys rebuild the handler whenever the drag state, callbacks,
                                // action or targets change, so it never acts on stale targets.
                                remember(drag, callbacks, reset, targets) {
                                    {
                                        drag.clear()
                                        callbacks.onRowAction(reset, targets)
                                    }
                                }
                            },
                        )
                    }
                // The selected tab may sit in either half, so the row is highlighted when either
                // one holds it.
                val selected =
                    entries.any { paired -> paired.item.tabId != null && paired.item.tabId == selectedTabId }
                // The pair takes its indent depth from the first entry.
                TabPairRow(halves, entry.depth, selected, modifier)
                // Returning here stops the folder and single-tab branches from also drawing this
                // line.
                return
            }
            val id = item.id
            if (item.isFolder) {
                // Folder actions target only this folder, whatever the user's current selection
                // is.
                val targets = ActionTargets.of(state, tabs, Selection(folderIds = setOf(id)))
                val pins = state.pins
                FolderRow(
                    item,
                    entry.depth,
                    pins.count { pin -> pin.parentId == id },
                    if (item.collapsed) {
                        // A collapsed folder counts awake tabs over its whole subtree. For
                        // example, a subtree of three pins where two have tab ids in awakeTabIds
                        // gives 2.
                        val subtree = state.descendantIds(id)
                        pins.count { pin ->
                            pin.id in subtree && pin.tabId.let { tabId -> tabId != null && tabId in awakeTabIds }
                        }
                    } else {
                        // An expanded folder passes 0 awake tabs.
                        0
                    },
                    selection?.folderIds?.contains(id),
                    folderRowActions.rowActions(targets, true),
                    remember(callbacks, targets) { { action: RowAction -> callbacks.onRowAction(action, targets) } },
                    remember(drag, callbacks, item) { { callbacks.startDrag(drag, item) } },
                    modifier,
                )
            } else {
                // A single pinned tab row.
                val tab = item.tabId?.let { tabsById[it] }
                // The split set holds this tab's id only when the tab exists and is in
                // splitTabIds; otherwise it is empty.
                val targets =
                    ActionTargets(
                        emptyList(),
                        listOf(item),
                        listOfNotNull(tab),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        false,
                        setOf(tab?.id).filterNotNull().intersect(splitTabIds),
                        isDevice,
                    )
                // As in a pair half, reset is offered only when it applies to this pin's targets.
                val reset = RowAction.BuiltIn(TabAction.RESET_PIN).takeIf { it.appliesTo(targets) }
                val name = item.label(tab)
                val host = tab?.content?.url ?: item.pageUrl
                // The container comes from the live tab's context id, else the pin's container id;
                // it is null when neither is set or the id is not in the map.
                val container = (tab?.contextId ?: item.containerId)?.let { containers[it] }
                // With no live tab, the row shows as not awake, not selected and not opening in
                // split.
                val isAwake = tab != null && tab.isAwake
                val selected = tab != null && tab.id == selectedTabId
                val opensInSplit = tab != null && tab.id in splitTabIds
                // Checked is null when there is no selection at all, which is different from false
                // for a pin that is not selected.
                val checked = selection?.pinIds?.contains(id)
                val actions = pinnedRowActions.rowActions(targets, true)
                val onReset =
                    if (reset == null) {
                        null
                    } else {
                        remember(drag, callbacks, reset, targets) {
                            {
                                drag.clear()
                                callbacks.onRowAction(reset, targets)
                            }
                        }
                    }
                // Marks the row as the zoom target of its tab.
                val rowModifier = modifier.tabZoomTarget(tab?.id)
                // Both handlers are remembered with their captured values as keys, so a
                // recomposition with the same values reuses the same lambdas.
                val onRowAction =
                    remember(callbacks, targets) { { action: RowAction -> callbacks.onRowAction(action, targets) } }
                val onDragStart = remember(drag, callbacks, item) { { callbacks.startDrag(drag, item) } }
                TabRow(
                    name,
                    host,
                    entry.depth,
                    container,
                    isAwake,
                    selected,
                    opensInSplit,
                    checked,
                    actions,
                    onRowAction,
                    onDragStart,
                    rowModifier,
                    onReset,
                )
            }
        }
    }
}
