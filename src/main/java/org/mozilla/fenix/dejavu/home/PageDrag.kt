package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** Where a row shows the drop aimed at it: a line above or below it, or a highlight inside it. */
enum class DropLine { ABOVE, BELOW, INSIDE }

/** Share of a folder row's height, in the middle, that drops into the folder. */
internal val INSIDE_FOLDER_RANGE = 0.25f..0.75f

/** Share of a tab row's height, in the middle, where a single dragged tab splits with it. */
internal val SPLIT_RANGE = 0.3f..0.7f

/** Where a lifted card's icon starts, matching the rows' own icon inset. */
internal val TabIconStart = 12.dp
internal val PairIconStart = 12.dp
internal val FolderIconStart = 12.dp

/** How far each folder level indents a row. */
internal val IndentPerLevel = 16.dp

/** The key of the visible row at [y], in the list's viewport. */
internal fun LazyListState.itemKeyAt(y: Float): String? =
    layoutInfo.visibleItemsInfo.firstOrNull { y >= it.offset && y < it.offset + it.size }?.key as? String

/** The row and line that show [target], or null when no row of the page shows it. */
internal fun dropLinesFor(target: DropTarget, lineKeys: Map<String, String>): DropLines? = when (target) {
    is DropTarget.NextToPin -> lineKeys[target.pinId]?.let { DropLines(it, if (target.after) DropLine.BELOW else DropLine.ABOVE) }
    is DropTarget.NextToTab -> lineKeys[target.tabId]?.let { DropLines(it, if (target.after) DropLine.BELOW else DropLine.ABOVE) }
    is DropTarget.IntoFolder -> lineKeys[target.folderId]?.let { DropLines(it, DropLine.INSIDE) }
    is DropTarget.SplitWith -> lineKeys[target.tabId]?.let { DropLines(it, DropLine.INSIDE) }
    is DropTarget.PinnedEdge -> if (target.atEnd) DropLines("divider", DropLine.ABOVE) else DropLines("header", DropLine.BELOW)
    DropTarget.UnpinnedStart -> DropLines("new_tab", DropLine.BELOW)
    DropTarget.Essentials -> null
}

/** The rows the [selection] covers: its tabs, pins and folders, and everything inside those folders. */
internal fun draggedRowKeys(selection: Selection, state: WorkspaceState, lineKeys: Map<String, String>): Set<String> =
    (selection.tabIds + selection.pinIds + selection.folderIds + selection.folderIds.flatMap(state::descendantIds))
        .mapNotNullTo(HashSet(), lineKeys::get)

/** The row a dropped [card] sits in once [content] shows the drop: its tab's row, else its pin's. */
internal fun rowKeyAfterDrop(card: StackCard, content: PageContent): String? =
    card.tabId?.let(content.lineKeys::get) ?: card.pinId?.let(content.lineKeys::get)

/** Waits until the workspace state is no longer [before]. */
internal suspend fun endDragSettle(latestState: MutableState<WorkspaceState>, before: WorkspaceState) {
    snapshotFlow { latestState.value }.first { it !== before }
}

/** Draws [line] on the row: a line at its edge, or a highlight behind it. */
internal fun Modifier.dropLine(line: DropLine?, lineColor: Color, insideColor: Color): Modifier =
    if (line == null) this else drawWithContent(DropLineDecoration(line, insideColor, lineColor))

/** The line key of each pin, folder and tab on the page. */
internal fun lineKeysOf(pinLines: List<PinLine>, lines: List<TabLine>): Map<String, String> {
    val lineKeys = HashMap<String, String>()
    pinLines.forEach { line -> line.entries.forEach { e -> lineKeys[e.item.id] = line.key; e.item.tabId?.let { lineKeys[it] = line.key } } }
    lines.forEach { line -> line.tabs.forEach { lineKeys[it.id] = line.key } }
    return lineKeys
}

/**
 * Registers the page's drag area in [dragAreas] while the page shows, and gives the drop line of
 * [drag] when it aims at this page.
 */
@Composable
internal fun workspacePageDrag(
    state: WorkspaceState,
    workspace: Workspace,
    pinLines: List<PinLine>,
    lines: List<TabLine>,
    lineKeys: Map<String, String>,
    tabsById: Map<String, TabSessionState>,
    containers: Map<String, ContainerRecord>,
    callbacks: WorkspacePageCallbacks,
    listState: LazyListState,
    dragAreas: MutableMap<String, PageDragArea>,
    drag: SelectionDrag?,
): DropLines? {
    val tabs = lines.flatMap { it.tabs }
    val content = rememberLatest(PageContent(state, tabs, workspace, pinLines, lines, lineKeys, tabsById, containers))
    val area = WorkspacePageDragArea(
        listState,
        content,
        rememberLatest(callbacks),
        LocalDensity.current,
        { density, list -> ListFrame(with(density) { 8.dp.toPx() }, list.layoutInfo.viewportSize.width.toFloat(), with(density) { 1.dp.toPx() }) },
        { ids, fromEnd -> ids.split("|").let { if (fromEnd) it.last() else it.first() } },
    )
    DisposableEffect(dragAreas, workspace.id, area) { RegisterDragArea(dragAreas, workspace, area)(this) }
    return drag?.takeIf { it.moved && it.over == workspace.id }?.target?.let { dropLinesFor(it, lineKeys) }
}
