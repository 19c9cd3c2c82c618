/*
 * Builds the workspace page's drag behaviour over a LazyListState whose row keys are strings. Rows
 * are "pin:", "pin_pair:", "tab:" and "pair:" followed by ids, plus the fixed "header", "divider"
 * and "new_tab". start turns the row under a press into a Selection, drop maps a vertical screen
 * position to a DropTarget, and lift fans the selected visible rows into cards on a
 * DragStackState. dropFallback, rowRects and landings turn targets and cards back into row
 * rectangles through frame. Each call reads contentState and latestCallbacksState afresh, so one
 * remembered object always sees current page content and callbacks.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The workspace page's [PageDragArea]: it starts drags from the row under the pointer, resolves
 * drop targets from the list's visible rows, lifts the dragged rows into a card stack and scrolls
 * the list.
 *
 * [frame] measures where the list sits on the page; [pick] chooses the id a pressed row starts
 * dragging with.
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod", "LongMethod")
@Composable
internal fun WorkspacePageDragArea(
    listState: LazyListState,
    contentState: State<PageContent>,
    latestCallbacksState: State<WorkspacePageCallbacks>,
    density: Density,
    frame: (Density, LazyListState) -> ListFrame,
    pick: (String, Boolean) -> String,
): PageDragArea = remember(listState, contentState, latestCallbacksState, density) {
    object : PageDragArea {

        /**
         * Returns null, so no drag begins, when no row key is found under the pointer, when the id
         * is missing from the content, or when the row is neither a pin nor a tab.
         */
        override fun start(position: Offset, longPress: Boolean): SelectionDrag? {
            val key = listState.itemKeyAt(position.y) ?: return null
            val content = contentState.value
            val callbacks = latestCallbacksState.value
            val selection: Selection = when {
                key.startsWith("pin:") || key.startsWith("pin_pair:") -> {
                    // Stripping both prefixes in turn leaves "x" for "pin:x" and "a|b" for
                    // "pin_pair:a|b", since a "pin_pair:" key never starts with "pin:"; pick then
                    // reduces that string to one id using longPress.
                    val id = pick(key.removePrefix("pin:").removePrefix("pin_pair:"), longPress)
                    val pin = content.state.pins.firstOrNull { it.id == id } ?: return null
                    if (pin.isFolder) {
                        // A folder is selected through toggleFolder with the workspace state, not
                        // as a bare id like a plain pin.
                        Selection().toggleFolder(pin.id, content.state)
                    } else {
                        Selection(pinIds = setOf(pin.id))
                    }
                }

                key.startsWith("tab:") || key.startsWith("pair:") -> {
                    val id = pick(key.removePrefix("tab:").removePrefix("pair:"), longPress)
                    // Only content.otherTabs is searched, so a tab id missing from it starts no
                    // drag.
                    val tab = content.otherTabs.firstOrNull { it.id == id } ?: return null
                    Selection(tabIds = setOf(tab.id))
                }

                // Headers, dividers and buttons aren't things you drag.
                else -> return null
            }
            val workspace = content.workspace
            // The selection stored is whatever onSelect returns rather than the one built above,
            // and the workspace id and the press position are each passed twice.
            return SelectionDrag(
                callbacks.onSelect(selection),
                workspace.id,
                workspace.device == null,
                position,
                position,
                false,
                workspace.id,
                null,
                false,
                0,
            )
        }

        override fun drop(screen: Float, drag: SelectionDrag): PageDrop {
            val selection = drag.selection
            val content = contentState.value
            val workspace = content.workspace
            // On a synced device's page, drop answers in one of only three ways and never reaches
            // the row-by-row resolution below.
            if (workspace.device != null) {
                // A synced device's page only takes tabs picked up elsewhere, dropped below its pins.
                if (drag.from == workspace.id || screen < 0) {
                    return PageDrop(null, false)
                }
                // When nothing lies under the pointer, for example below the last row, the last
                // visible row's key stands in, so such a drop is judged by where the list ends.
                val key = listState.itemKeyAt(screen)
                    ?: listState.layoutInfo.visibleItemsInfo.lastOrNull()?.key as? String
                val pinnedArea = key == null || key == "header" || key == "divider" ||
                    key.startsWith("pin:") || key.startsWith("pin_pair:")
                // Only a selection of tabs alone, over an unpinned row, gets UnpinnedStart;
                // anything over the pinned area or carrying pins or folders gets no target with
                // the second flag set.
                return if (!pinnedArea && selection.pinIds.isEmpty() && selection.folderIds.isEmpty()) {
                    PageDrop(DropTarget.UnpinnedStart, false)
                } else {
                    PageDrop(null, true)
                }
            }
            val state = content.state
            // A negative position lies above the list's top edge.
            val target: DropTarget? = if (screen < 0) {
                // Above the list lie the essentials, which take no folders.
                DropTarget.Essentials.takeIf { selection.folderIds.isEmpty() }
            } else run {
                val visible = listState.layoutInfo.visibleItemsInfo
                if (visible.isEmpty()) {
                    return@run null
                }
                // A position past the rows clamps to the first or last visible row, so 10 against
                // a first row at offset 40 picks that row, with fraction 0.
                val item = visible.firstOrNull { screen >= it.offset && screen < it.offset + it.size }
                    ?: if (screen < visible.first().offset) visible.first() else visible.last()
                // For a row at offset 100 and size 50, position 130 gives fraction 0.6, so any
                // before/after choice below lands after the row.
                val fraction = ((screen - item.offset) / item.size.toFloat()).coerceIn(0f, 1f)
                val key = item.key as? String ?: return@run null
                // Pins that are dragged, directly or inside a dragged folder, can't be drop targets.
                val ignore = selection.pinIds + selection.folderIds + buildSet {
                    selection.folderIds.forEach { addAll(state.descendantIds(it)) }
                }
                when {
                    key == "header" -> DropTarget.PinnedEdge(false)

                    key == "divider" -> DropTarget.PinnedEdge(true)

                    key == "new_tab" -> DropTarget.UnpinnedStart

                    key.startsWith("pin:") -> {
                        val id = key.removePrefix("pin:")
                        val pin = state.pins.firstOrNull { it.id == id }
                        when {
                            pin == null || id in ignore -> null
                            // A folder row takes the drop inside only while fraction is within
                            // INSIDE_FOLDER_RANGE; outside it, the drop goes beside the folder
                            // like a plain pin.
                            pin.isFolder && fraction in INSIDE_FOLDER_RANGE -> DropTarget.IntoFolder(id)
                            else -> DropTarget.NextToPin(id, after = fraction >= 0.5f)
                        }
                    }

                    key.startsWith("tab:") -> {
                        val id = key.removePrefix("tab:")
                        when {
                            // A tab can't be dropped onto itself, which gives no target rather
                            // than a neighbouring one.
                            id in selection.tabIds -> null
                            // Only a single dragged tab can split with the tab under it; anything
                            // else goes next to it.
                            selection.tabIds.size == 1 && selection.pinIds.isEmpty() &&
                                selection.folderIds.isEmpty() && fraction in SPLIT_RANGE -> {
                                DropTarget.SplitWith(id)
                            }

                            else -> DropTarget.NextToTab(id, after = fraction >= 0.5f)
                        }
                    }

                    // A pair row takes the drop next to its first half, unless either half is dragged.
                    key.startsWith("pair:") -> {
                        // The ids come from splitting on "|", and the drop is placed relative to
                        // the first id.
                        val ids = key.removePrefix("pair:").split("|")
                        if (ids.any { it in selection.tabIds }) {
                            null
                        } else {
                            DropTarget.NextToTab(ids.first(), after = fraction >= 0.5f)
                        }
                    }

                    key.startsWith("pin_pair:") -> {
                        val ids = key.removePrefix("pin_pair:").split("|")
                        if (ids.any { it in ignore }) {
                            null
                        } else {
                            DropTarget.NextToPin(ids.first(), after = fraction >= 0.5f)
                        }
                    }

                    else -> null
                }?.takeIf {
                    // Dragged folders stay in the pinned section.
                    selection.folderIds.isEmpty() ||
                        (it !is DropTarget.NextToTab && it != DropTarget.UnpinnedStart)
                }
            }
            return PageDrop(target, false)
        }

        override fun dropFallback(target: DropTarget): Offset? {
            val lineKeys = contentState.value.lineKeys
            val frame = frame(density, listState)
            // Without a row to point at, the drop goes to the top, centred over the list.
            val lines = dropLinesFor(target, lineKeys) ?: return Offset(frame.left + frame.width / 2f, 0f)
            // `null` when the row scrolled out.
            val rect = frame.rowRect(listState, lines.key) ?: return null
            // ABOVE and BELOW point at the middle of the row's top or bottom edge; INSIDE points
            // at its centre.
            return when (lines.line) {
                DropLine.ABOVE -> Offset(rect.center.x, rect.top)
                DropLine.BELOW -> Offset(rect.center.x, rect.bottom)
                DropLine.INSIDE -> rect.center
            }
        }

        override fun lift(state: DragStackState, drag: SelectionDrag, position: Offset) {
            val key = listState.itemKeyAt(position.y) ?: return
            val selection = drag.selection
            val content = contentState.value
            val frame = frame(density, listState)
            val workspaceState = content.state
            // The visible rows the selection covers, in on-screen order.
            val keys = draggedRowKeys(selection, workspaceState, content.lineKeys)
            val visible = listState.layoutInfo.visibleItemsInfo
            val dragged = visible.mapNotNull { column ->
                (column.key as? String)?.takeIf { it in keys }?.let { it to column }
            }
            val grabbed = dragged.indexOfFirst { it.first == key }
            // Nothing to lift when the row under the pointer isn't part of the selection.
            if (grabbed < 0) {
                return
            }
            val lifted = buildList {
                dragged.forEachIndexed { column, (lineKey, info) ->
                    // Only rows within two of the grabbed one get a card.
                    if (abs(column - grabbed) <= 2) {
                        val icon = TabIconStart
                        val shortcut = PairIconStart
                        val pinLine = content.pinLines.firstOrNull { it.key == lineKey }
                        // A key found among pinLines becomes a pin card; otherwise it is looked up
                        // in lines and becomes a tab card from that line's first tab.
                        val card = if (pinLine == null) {
                            content.lines.firstOrNull { it.key == lineKey }?.let { line ->
                                val first = line.tabs.first()
                                StackCard(
                                    lineKey,
                                    column - grabbed,
                                    workspaceState.titleOf(first),
                                    first.content.url,
                                    first.contextId?.let { content.containers[it] }?.color?.let { Color(it.argb) },
                                    if (line.tabs.size > 1) shortcut else icon,
                                    first.isAwake,
                                    first.id,
                                    null,
                                )
                            }
                        } else {
                            val entry = pinLine.entries.first()
                            val item = entry.item
                            // A folder has no tab; a pin's tab is looked up by tabId, and its
                            // container falls back to the pin's own containerId.
                            val tab = item.tabId?.takeIf { !item.isFolder }?.let { content.tabsById[it] }
                            val contextId = (tab?.contextId ?: item.containerId).takeIf { !item.isFolder }
                            StackCard(
                                pinLine.key,
                                column - grabbed,
                                if (item.isFolder) item.title else item.label(tab),
                                if (item.isFolder) null else tab?.content?.url ?: item.pageUrl,
                                contextId?.let { content.containers[it] }?.color?.let { Color(it.argb) },
                                // Its depth indents the card to match the row it left.
                                IndentPerLevel * entry.depth + when {
                                    item.isFolder -> FolderIconStart
                                    pinLine.entries.size > 1 -> shortcut
                                    else -> icon
                                },
                                item.isFolder || tab != null && tab.isAwake,
                                item.tabId,
                                item.id,
                            )
                        }
                        // A key found in neither list yields no card, so fewer cards than rows may
                        // be lifted.
                        if (card != null) {
                            add(LiftedCard(card, frame.rowRect(info)))
                        }
                    }
                }
            }
            // Measured from the row the user is holding.
            val grab = frame.rowRect(dragged[grabbed].second)
            // Two thirds of the list wide, kept between 200dp (or the list's width) and 300dp.
            val width = (frame.width * 0.66f).coerceIn(
                min(with(density) { 200.dp.toPx() }, frame.width),
                with(density) { 300.dp.toPx() },
            )
            val row = with(density) { 48.dp.toPx() }
            val gap = with(density) { 10.dp.toPx() }
            // With frame.left 0, a 1000px list and 600px cards, this gives 400, floored at 0 when
            // the cards are wider.
            val right = max(0f, frame.left * 2f + frame.width - width)
            val geometry = StackGeometry(
                width,
                row,
                gap,
                right,
                // Relative to the card it belongs to, not the whole fan.
                Offset(
                    ((position.x - grab.left) / (grab.right - grab.left)).coerceIn(0f, 1f),
                    (position.y - grab.top).coerceIn(0f, row),
                ),
            )
            val folders = drag.selection.folderIds
            // Counts tabs, then pins not inside any dragged folder, then folders not nested in
            // another dragged folder; with pins {p1, p2} and folder f holding p2, the count is
            // tabs + 1 + 1.
            val count = selection.tabIds.size + (
                selection.pinIds - folders.flatMapTo(mutableSetOf()) {
                    content.state.descendantIds(it)
                }
                ).size + (
                folders - folders.flatMapTo(mutableSetOf()) {
                    content.state.descendantIds(it)
                }
                ).size
            // All four fields are set before lift is called with the same card list.
            state.count = count
            state.anchor = position
            state.geometry = geometry
            state.cards = lifted
            state.lift(lifted)
        }

        /**
         * The viewport height in pixels, taken from the list's current layout.
         */
        override val height: Int get() = listState.layoutInfo.viewportSize.height

        override fun rowRects(cards: List<StackCard>): Map<String, Rect> {
            // frame is measured again for each card, and cards whose row can't be measured, for
            // example after scrolling out, are left out of the map.
            return cards.mapNotNull { card ->
                frame(density, listState).rowRect(listState, card.key)?.let { card.key to it }
            }.toMap()
        }

        /**
         * Maps each card key to the rectangle of the row rowKeyAfterDrop chooses for it; cards
         * with no such row, or with a row that can't be measured, are omitted.
         */
        override fun landings(cards: List<StackCard>): Map<String, Rect> {
            val content = contentState.value
            val frame = frame(density, listState)
            return cards.mapNotNull { card ->
                rowKeyAfterDrop(card, content)
                    ?.let { frame.rowRect(listState, it) }
                    ?.let { card.key to it }
            }.toMap()
        }

        /**
         * Passes the result of scrollBy on the list back to the caller.
         */
        override suspend fun scrollBy(px: Float): Float = listState.scrollBy(px)
    }
}
