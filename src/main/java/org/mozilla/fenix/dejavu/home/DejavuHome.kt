/*
 * Builds the home screen: a top bar or selection bars, a workspace bar of dots and page buttons,
 * an essentials grid, and a pager page per workspace plus an optional private page. Shared
 * `MutableState` holders carry the selection, the selection drag, the open dialog and the tab to
 * reveal between the composables and the helpers. Pointer handlers and effects read
 * `rememberLatest` states and `lefts`/`tiles` maps of laid-out positions, so they see current
 * values without restarting. In a selection drag, `aim` re-targets a `SelectionDrag` from each
 * pointer position and `endDrag` finishes it, either handing the selection to the interactor's
 * drop or sending the pager back to the origin page. `handleSelectionAction` sends a row or
 * selection action to a dialog or to the interactor, and clears the selection in every case.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.TipGesture
import org.mozilla.fenix.dejavu.discover.tipTarget
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.actions.icon
import org.mozilla.fenix.dejavu.actions.label
import org.mozilla.fenix.dejavu.browser.ClearData
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.settings.resolveRowActions
import org.mozilla.fenix.dejavu.sync.workspaceIconText
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import org.mozilla.fenix.ext.components

/** A state holding the latest [value], for the callbacks that outlive a composition to read. */
@Composable
internal fun <T> rememberLatest(value: T): MutableState<T> = remember { mutableStateOf(value) }.apply { this.value = value }

/** The index of the active workspace. */
internal val WorkspaceState.activeIndex: Int get() = workspaces.indexOfFirst { it.id == activeWorkspaceId }.coerceAtLeast(0)

/** Whether a dragged selection can go into the essentials: not at all, or with the drop bar [ACTIVE] under it. */
enum class EssentialsDrop { NONE, AVAILABLE, ACTIVE }

/** A workspace dragged along the bar: finger [x], the slot [index] under it and the workspace. */
data class WorkspaceDrag(val x: Float, val index: Int, val workspaceId: String)

/** The bar slot under [x]: the workspace whose cell holds it, clamped to the ends. */
internal fun workspaceBarIndexAt(
    lefts: Map<String, Float>,
    cellWidth: Float,
    workspaces: MutableState<List<Workspace>>,
    x: Float,
): Int {
    /**
     * The list is read at call time, so a drag handler holding this state sees the latest
     * workspaces.
     */
    val list = workspaces.value
    /**
     * A workspace matches when its recorded left edge is at most x and x is below left plus
     * cellWidth; a workspace with no recorded left never matches. With lefts a=0 and b=132 and a
     * cellWidth of 132, x=150 gives b's index.
     */
    val index = list.indexOfFirst { w -> lefts[w.id]?.let { x >= it && x < it + cellWidth } == true }
    /**
     * A miss left of the first cell's left edge (0 when that is unrecorded) gives 0, and any other
     * miss gives the last index; on an empty list that index is -1.
     */
    return if (index >= 0) index else if (x < (list.firstOrNull()?.let { lefts[it.id] } ?: 0f)) 0 else list.lastIndex
}

/** The wallpaper shown behind [page]. */
internal fun wallpaperForPage(page: Int, privateIndex: Int?, state: WorkspaceState, wallpapers: Map<String, WorkspaceWallpaper>) =
    WallpaperAtFunction(privateIndex, state, wallpapers)(page)

/** Fades the backdrop with the veils of the pages around the pager's position. */
internal fun GraphicsLayerScope.applyWallpaperTransform(pagerState: PagerState, privateIndex: Int?, state: WorkspaceState, veils: Map<String, Veil?>) =
    DejavuHomeVeilAlpha(pagerState, privateIndex, state, veils)(this)

/**
 * The backdrop: veils over the wallpapers and, for workspaces without one, their theme tint,
 * both following the pager.
 */
internal fun DrawScope.drawWallpaperBackdrop(
    pagerState: PagerState,
    fallback: Color,
    grain: ShaderBrush,
    privateIndex: Int?,
    state: WorkspaceState,
    veils: Map<String, Veil?>,
    wallpapers: Map<String, WorkspaceWallpaper>,
) {
    // Only workspaces that have a theme and no entry in wallpapers get a gradient; every other
    // workspace maps to null, so the draw leaves its tint out.
    val gradients: Map<String, ShaderBrush?> = state.workspaces.associate { w -> w.id to w.theme?.takeIf { w.id !in wallpapers }?.let { themeGradient(it) } }
    DejavuHomeBackgroundDraw(pagerState, fallback, grain, privateIndex, state, veils, gradients)(this)
}

/** The pager key of [page]: its workspace's id, or "private". */
internal fun workspacePageKey(page: Int, state: WorkspaceState): Any = DejavuHomeKtExternalSyntheticLambda22(state)(page)

/** Selects every unpinned tab and pin of [workspace]. */
internal fun selectAllInWorkspace(tabs: List<TabSessionState>, state: WorkspaceState, workspace: Workspace, selection: MutableState<Selection?>) =
    DejavuHomeKtExternalSyntheticLambda18(tabs, state, workspace, selection)()

/** Opens an essential, or in selection mode toggles it. */
internal fun openEssential(item: PinnedItem, state: WorkspaceState, interactor: DejavuHomeInteractor, selection: MutableState<Selection?>) =
    onPinClick(state, interactor, selection, item)

/** Adds a held essential to the selection. */
internal fun selectEssential(item: PinnedItem, selection: MutableState<Selection?>) = DejavuHomeKtExternalSyntheticLambda19(selection)(item)

/** Moves an essential to [index], ending its [drag]. */
@Suppress("UNCHECKED_CAST")
internal fun moveEssential(id: String, index: Int, interactor: DejavuHomeInteractor, drag: MutableState<EssentialDrag?>) =
    DejavuHomeKtExternalSyntheticLambda20(interactor, drag as MutableState<Any?>)(id, index)

/**
 * Long-press drags of the selection across the pages (see [DragSelectHandler]); a drag starts
 * only over a page that registered its drag area in [dragAreas].
 */
internal suspend fun PointerInputScope.detectHomeDragGestures(
    pagerState: PagerState,
    isRtl: Boolean,
    haptics: HapticFeedback,
    dragStack: DragStackState,
    latestState: MutableState<WorkspaceState>,
    dragAreas: Map<String, PageDragArea>,
    dragState: MutableState<SelectionDrag?>,
    scope: CoroutineScope,
    latestInteractor: MutableState<DejavuHomeInteractor>,
    latestTabs: MutableState<List<TabSessionState>>,
    selection: MutableState<Selection?>,
    touchSlop: Float,
    stripWidth: Float,
    pagesWidth: MutableIntState,
) = with(
    DragSelectHandler(
        pagerState, isRtl, haptics, dragStack, latestState, dragAreas, dragState, scope,
        latestInteractor, latestTabs, selection, touchSlop, stripWidth, pagesWidth,
    ),
) { invoke() }

/**
 * Re-aims [drag] at [pointer]: moved once past the touch slop, over the page under it, leaning
 * toward the neighbour on whose edge strip it sits, and at the drop target its page names there.
 */
internal fun aim(
    touchSlop: Float,
    pagerState: PagerState,
    stripWidth: Float,
    isRtl: Boolean,
    latestState: MutableState<WorkspaceState>,
    pagesWidth: MutableIntState,
    dragAreas: Map<String, PageDragArea>,
    drag: SelectionDrag,
    pointer: Offset,
): SelectionDrag {
    // Once true, moved stays true for the rest of the drag. With touchSlop 8 and a start at (0,0),
    // a pointer at (6,6) is 8.49 away, so the drag counts as moved.
    val moved = drag.moved || (pointer - drag.start).getDistance() > touchSlop
    // The pages' width is read on each call, so a resize takes effect on the next move.
    val width = pagesWidth.intValue.toFloat()
    // With a width of 1080 and a stripWidth of 48, x=20 gives -1 and x=1050 gives 1. A drag that
    // cannot leave its page always gives 0.
    val edge = when {
        !drag.canLeave -> 0
        pointer.x < stripWidth -> -1
        pointer.x > width - stripWidth -> 1
        else -> 0
    }
    // In RTL the left strip leans toward the following page, so the sign is flipped.
    val side = if (isRtl) -edge else edge
    // The private page lies past the last workspace, so getOrNull gives null there and the drag
    // has no page it is over.
    val over = latestState.value.workspaces.getOrNull(pagerState.currentPage)?.id
    // A drop target is only asked for away from the edge strips and over a page that registered a
    // drag area; otherwise target is null and blocked falls back to false.
    val drop = over?.let(dragAreas::get)?.takeIf { side == 0 }?.drop(pointer.y, drag)
    return drag.copy(pointer = pointer, moved = moved, over = over, target = drop?.target, blocked = drop?.blocked ?: false, side = side)
}

/**
 * Ends the drag: a landed, moved drag on a target hands the selection to the interactor's drop on
 * the page it is over;
 * the lifted cards then settle on their rows (or back where they came from) and the selection ends.
 */
internal fun endDrag(
    dragAreas: Map<String, PageDragArea>,
    dragStack: DragStackState,
    pagerState: PagerState,
    scope: CoroutineScope,
    dragState: MutableState<SelectionDrag?>,
    latestState: MutableState<WorkspaceState>,
    latestInteractor: MutableState<DejavuHomeInteractor>,
    latestTabs: MutableState<List<TabSessionState>>,
    selection: MutableState<Selection?>,
    landed: Boolean,
) {
    // Without an active drag there is nothing to end.
    val drag = dragState.value ?: return
    // The state is cleared before anything else, so a second call returns at the line above.
    dragState.value = null
    // The target counts only if the finger landed, the drag moved past the slop and the target was
    // not blocked.
    val target = drag.target?.takeIf { landed && drag.moved && !drag.blocked }
    // The drop goes to the page the drag is over, or to its origin page when it is over none.
    if (target != null) latestInteractor.value.onDrop(drag.over ?: drag.from, drag.selection, target)
    // This is the drag area of the same page the drop went to.
    val area = (drag.over ?: drag.from).let(dragAreas::get)
    // The state as it stands now is passed to endDragLandings next to latestState.
    val before = latestState.value
    // On a drop, the fallback comes from the page area's dropFallback and is null when there is no
    // area. The lambda places the lifted cards: at their landing rects after a drop, or back on
    // their rows otherwise.
    dragStack.release(target != null, area?.let { a -> target?.let(a::dropFallback) }) { cards ->
        if (target != null) endDragLandings(cards, dragAreas, drag.over ?: drag.from, latestState, before) else endDragRowRects(dragAreas, drag, cards)
    }
    // The selection ends only after a drop; a cancelled drag keeps it selected.
    if (target != null) selection.value = null
    // Without a drop the pager goes back to the page the drag came from, where its cards return.
    val home = latestState.value.workspaces.indexOfFirst { it.id == drag.from }
    if (target == null && home >= 0) scope.launch { endDragScroll(pagerState, home) }
}

/**
 * Runs an action on the selection or a row's [targets]: the ones that ask something open their
 * dialog, the rest go to the interactor. A selection ends with it.
 */
internal fun handleSelectionAction(
    action: RowAction,
    targets: ActionTargets,
    workspace: Workspace,
    interactor: DejavuHomeInteractor,
    state: WorkspaceState,
    dialogHolder: MutableState<HomeDialog?>,
    selection: MutableState<Selection?>,
) {
    // Only built-in actions can open a dialog; the safe cast gives null for a custom action, which
    // then goes to the else branch.
    val dialog = when ((action as? RowAction.BuiltIn)?.action) {
        TabAction.MOVE_TO_WORKSPACE -> HomeDialog.MoveToWorkspace(workspace.id, targets)
        TabAction.MOVE_TO_FOLDER -> HomeDialog.MoveToFolder(workspace.id, targets)
        // The new folder's parent is the single parent shared by every selected pin and folder,
        // else null. Two pins in folder F give F; one pin in F and one at the root give two
        // distinct parents, so the parent is null.
        TabAction.NEW_FOLDER -> HomeDialog.NewFolder(
            workspace.id,
            (targets.pins + targets.folders).map { it.parentId }.distinct().singleOrNull(),
            targets,
        )
        TabAction.OPEN_IN_CONTAINER -> HomeDialog.ChangeContainer(targets)
        TabAction.DELETE -> HomeDialog.DeleteItems(targets)
        // Rename prefers the first folder, then the first pin labelled from its open tab. With
        // neither, dialog stays null and the built-in action goes to onTabAction below.
        TabAction.RENAME -> targets.folders.firstOrNull()?.let { HomeDialog.RenameFolder(it) }
            ?: targets.pins.firstOrNull()?.let { pin ->
                val tab = targets.pinnedTabs.firstOrNull { it.id == pin.tabId }
                HomeDialog.RenameTab(pin.id, tab?.id, pin.label(tab))
            }
        else -> null
    }
    when {
        // The branches are checked in order, so an action that opened a dialog is never also sent
        // to the interactor.
        dialog != null -> dialogHolder.value = dialog
        action is RowAction.Custom -> interactor.onCustomAction(action.action, targets)
        // The first open tab's id is passed along, or null when the targets hold no open tab.
        action is RowAction.BuiltIn -> interactor.onTabAction(action.action, targets, targets.openTabs.firstOrNull()?.id)
    }
    // The selection is cleared in every branch, including when a dialog has just opened.
    selection.value = null
}

/** The home's top bar: account, search and settings. */
@Composable
fun TopBar(interactor: DejavuHomeInteractor, onSearchClick: () -> Unit) {
    // The bar lays out as account button, search field, settings button, left to right.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The account button passes the interactor's handler by reference.
        BarIconButton(R.drawable.dejavu_ic_profile_24, stringResource(R.string.dejavu_account), interactor::onAccountClick)
        // The search field takes the width left between the two buttons. It is clipped before the
        // background and click, so both follow the 22dp corners, which round its 44dp height into
        // full half-circles.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.8f))
                .clickable(onClick = onSearchClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no description because the hint text beside it carries the meaning.
            Icon(painterResource(R.drawable.dejavu_ic_search_24), contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.width(12.dp))
            Text(stringResource(R.string.dejavu_search_hint), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The settings button mirrors the account button on the opposite side.
        BarIconButton(R.drawable.dejavu_ic_settings_24, stringResource(R.string.dejavu_settings), interactor::onSettingsClick)
    }
}

/** The home toolbar: [TopBar], searching through [customSearchClick] when [useCustomSearchClick]. */
@Composable
fun HomeToolbar(interactor: DejavuHomeInteractor, useCustomSearchClick: Boolean, customSearchClick: () -> Unit) =
    DejavuHomeKtExternalSyntheticLambda15(interactor, useCustomSearchClick, customSearchClick)()

/** An icon button of the home's bars. */
@Composable
fun BarIconButton(iconRes: Int, contentDescription: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The button gets a 44dp touch area, which the 24dp icon sits inside.
    IconButton(onClick = onClick, modifier = modifier.size(44.dp)) {
        // The icon is tinted onSurface so it reads on the bar's surface colour.
        Icon(painterResource(iconRes), contentDescription, Modifier.size(24.dp), MaterialTheme.colorScheme.onSurface)
    }
}

/**
 * The workspace bar: a dot per workspace ([onSelect] by index; a long press drags it along the
 * bar and [onMove] puts it where it is let go), the private page ([onPrivate]) when there is one,
 * then the downloads, extensions, bookmarks and history buttons.
 */
@Composable
fun WorkspaceBar(
    workspaces: List<Workspace>,
    containers: Map<String, ContainerRecord>,
    currentPage: Int,
    hasPrivate: Boolean,
    onSelect: (Int) -> Unit,
    onPrivate: () -> Unit,
    onMove: (String, Int) -> Unit,
    dragState: MutableState<WorkspaceDrag?>,
    onDownloads: () -> Unit,
    onExtensions: () -> Unit,
    onBookmarks: () -> Unit,
    onHistory: () -> Unit,
) {
    // This map holds each dot's left edge in the scrolling row, keyed by workspace id. It is
    // filled by onGloballyPositioned and read by the drag handler and the scroll effect.
    val lefts = remember { mutableStateMapOf<String, Float>() }
    // One cell is a dot's 44dp size in pixels; workspaceBarIndexAt hit-tests with it.
    val cellWidth = with(LocalDensity.current) { 44.dp.toPx() }
    // Pointer input is keyed only on cellWidth, so the handler reads the list and onMove through
    // these states instead of restarting when they change.
    val latestWorkspaces = rememberLatest(workspaces)
    val latestOnMove = rememberLatest(onMove)
    val haptics = LocalHapticFeedback.current
    val scroll = rememberScrollState()
    // The private page sits just after the workspaces: with 3 workspaces it is page 3.
    val privateActive = hasPrivate && currentPage == workspaces.size
    // This is null on the private page, where currentPage has no workspace.
    val activeId = workspaces.getOrNull(currentPage)?.id
    // The effect runs again whenever the active dot or the private flag changes, scrolling the bar
    // toward it.
    LaunchedEffect(activeId, privateActive) { workspaceBarScroll(privateActive, scroll, activeId, cellWidth, lefts) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the dot row shrink and scroll while the four fixed buttons keep their
        // room.
        Row(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(scroll)
                .pointerInput(cellWidth) { WorkspaceBarDragHandler(haptics, lefts, cellWidth, latestWorkspaces, dragState, latestOnMove)(this) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Index 0 is passed as isDefault, which gets the larger glyph even when the dot is not
            // selected.
            workspaces.forEachIndexed { index, workspace ->
                val dragged = dragState.value?.takeIf { it.workspaceId == workspace.id }
                DejavuHomeWorkspaceDotContent(
                    workspace,
                    workspace.containerId?.let(containers::get),
                    index == currentPage,
                    index == 0,
                    { DejavuHomeKtExternalSyntheticLambda49(workspaces, onSelect, workspace, dragState)() },
                    Modifier
                        .onGloballyPositioned(DejavuHomeKtExternalSyntheticLambda50(lefts, workspace)::invoke)
                        .then(if (dragged != null) Modifier.background(MaterialTheme.colorScheme.primaryContainer, CircleShape) else Modifier),
                )()
            }
            // The private dot is drawn only when a private page exists, and it is highlighted
            // while that page is current.
            if (hasPrivate) {
                val label = stringResource(R.string.dejavu_private_workspace)
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(if (privateActive) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
                        .clickable(onClick = onPrivate)
                        .semantics { contentDescription = label },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(painterResource(R.drawable.dejavu_ic_private_tab_24), contentDescription = null, modifier = Modifier.size(20.dp))
                }
            }
        }
        // Downloads status is observed from the browser store, so the button updates as downloads
        // change.
        val downloads = androidx.compose.ui.platform.LocalContext.current.components.core.store.observeAsComposableState { it.asDownloadsStatus() }
        // The downloads button is tagged with genieButton for DOWNLOADS, as the history button is
        // for HISTORY below.
        DownloadsButton(downloads, onDownloads, Modifier.then(genieButton(PageGenie.Button.DOWNLOADS)))
        BarIconButton(R.drawable.dejavu_ic_extensions_24, stringResource(R.string.dejavu_extensions), onExtensions)
        BarIconButton(R.drawable.mozac_ic_bookmark_24, stringResource(R.string.dejavu_bookmarks), onBookmarks)
        BarIconButton(R.drawable.dejavu_ic_history_24, stringResource(R.string.dejavu_history), onHistory, Modifier.then(genieButton(PageGenie.Button.HISTORY)))
    }
}

/** A workspace's dot in the bar: its glyph, or its container's colour. */
@Composable
internal fun WorkspaceDot(
    workspace: Workspace,
    record: ContainerRecord?,
    selected: Boolean,
    isDefault: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The modifier passed in goes first, so its position tracking and drag highlight apply to the
    // whole 44dp dot.
    Box(
        modifier = modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
            .clickable(onClick = onClick)
            .semantics(properties = DejavuHomeWorkspaceSemantics(workspace, selected)),
        contentAlignment = Alignment.Center,
    ) {
        // The workspace icon is turned into text here; null means there is no glyph to show.
        val glyph = workspaceIconText(workspace.icon)
        if (glyph != null) {
            // The default or selected workspace gets a 20sp glyph, the rest 18sp.
            Text(glyph, fontSize = if (isDefault || selected) 20.sp else 18.sp)
        } else {
            // Without a glyph, a 10dp dot shows the container's colour, or onSurface when there is
            // no container or colour.
            Box(Modifier.size(10.dp).clip(CircleShape).background(record?.color?.let { Color(it.argb) } ?: MaterialTheme.colorScheme.onSurface))
        }
    }
}

/**
 * The essentials: a tile per pinned site, highlighted while its tab is open ([selectedTabId]).
 * A tap opens it ([onOpen]), a long press selects it ([onSelect]); one held and dragged ([drag])
 * onto another's place moves there ([onMove]).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun EssentialsGrid(
    essentials: List<PinnedItem>,
    tabsById: Map<String, TabSessionState>,
    selectedTabId: String,
    containers: Map<String, ContainerRecord>,
    selection: Selection?,
    dropActive: Boolean,
    drag: MutableState<EssentialDrag?>,
    onOpen: (PinnedItem) -> Unit,
    onSelect: (PinnedItem) -> Unit,
    onMove: (String, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tile bounds go in a plain map, so writing them from layout never recomposes; the drag
    // detector reads them to find the tile under the finger.
    val tiles = remember { HashMap<String, Rect>() }
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .then(if (dropActive) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp)) else Modifier)
            .pointerInput(essentials) { detectEssentialDrag(essentials, tiles, drag, onSelect, onMove) },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The tiles are drawn in list order, which is the order that moves reorder.
        essentials.forEach { item ->
            val tab = item.tabId?.let(tabsById::get)
            // A tile counts as open only if its tab exists and is the selected tab.
            val open = tab != null && tab.id == selectedTabId
            // A tile is picked when the selection holds its pin id; with no selection nothing is
            // picked.
            val picked = selection?.pinIds?.contains(item.id) == true
            val label = item.label(tab)
            // A held tile moves with the finger only after its drag has passed the moved
            // threshold.
            val dragged = drag.value?.takeIf { it.pinId == item.id && it.moved }
            // The dragged tile is raised above its neighbours and shifted by pointer minus start.
            // A drag from (10,10) to (70,30) draws it 60 px right and 20 px down.
            Box(
                modifier = Modifier
                    .onGloballyPositioned { tiles[item.id] = it.boundsInParent() }
                    .zIndex(if (dragged != null) 1f else 0f)
                    .graphicsLayer { dragged?.let { translationX = it.pointer.x - it.start.x; translationY = it.pointer.y - it.start.y } }
                    .size(56.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = if (open || picked) 1f else 0.6f))
                    .tipTarget(Tip.ESSENTIAL_HOLD, TipGesture.Hold, item == essentials.first())
                    .then(if (picked) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp)) else Modifier)
                    .clickable { onOpen(item) }
                    .semantics { contentDescription = label },
                contentAlignment = Alignment.Center,
            ) {
                // The open tab's container takes precedence over the pin's own containerId.
                val container = (tab?.contextId ?: item.containerId)?.let(containers::get)
                // The tile shows the pin's icon, else the label's first character uppercased; an
                // empty label shows nothing.
                Text(
                    item.icon ?: label.take(1).uppercase(),
                    fontSize = 20.sp,
                    color = container?.let { Color(it.color.argb) } ?: MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Clip,
                )
            }
        }
    }
}

/** Shown over the toolbar while a selection is dragged: it goes into the essentials when let go over it. */
@Composable
fun EssentialsDropBar(active: Boolean) {
    // The bar switches to primaryContainer while a dragged selection is over it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(if (active) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHighest),
        contentAlignment = Alignment.Center,
    ) { Text(stringResource(R.string.dejavu_tab_action_add_essential)) }
}

/** The top bar in selection mode: leave it, how many are selected, select all. */
@Composable
fun SelectionTopBar(count: Int, onClose: () -> Unit, onSelectAll: () -> Unit) {
    // The bar lays out as close button, count, then select all.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BarIconButton(R.drawable.mozac_ic_cross_24, stringResource(R.string.dejavu_cancel), onClose)
        // count is passed both as the plural quantity and as the format argument.
        Text(
            androidx.compose.ui.res.pluralStringResource(R.plurals.dejavu_selected_count, count, count),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
        )
        // Select all sits at the end after the weighted count text.
        TextButton(onClick = onSelectAll) { Text(stringResource(R.string.dejavu_select_all)) }
    }
}

/** The bottom bar in selection mode: an action per button. */
@Composable
fun SelectionBar(actions: List<RowAction>, onAction: (RowAction) -> Unit) {
    // The row scrolls sideways, so any number of actions fits the width.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each action gets its own button, in list order.
        actions.forEach { SelectionAction(it, onAction, Modifier) }
    }
}

/** One action of the selection bar: its icon over its label. */
@Composable
fun SelectionAction(action: RowAction, onAction: (RowAction) -> Unit, modifier: Modifier) {
    // The clip comes before the click, so the press ripple has 12dp corners.
    androidx.compose.foundation.layout.Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = DejavuHomeKtExternalSyntheticLambda45(onAction, action)::invoke)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no description because the label below names the action.
        Icon(painterResource(action.icon), contentDescription = null, modifier = Modifier.size(24.dp))
        // The label is kept to one line so every button has the same height.
        Text(action.label, style = MaterialTheme.typography.labelSmall, maxLines = 1)
    }
}

/**
 * One page of the pager: the private page at [privateIndex], else the workspace at [page] with
 * its pinned items and tabs. Row and selection actions go through [handleSelectionAction].
 */
@Composable
internal fun HomePage(
    page: Int,
    privateIndex: Int?,
    workspaces: List<Workspace>,
    selectedTabId: String,
    interactor: DejavuHomeInteractor,
    state: WorkspaceState,
    tabs: List<TabSessionState>,
    containers: Map<String, ContainerRecord>,
    pageIds: List<String?>,
    pageTabIndices: List<List<Int>>,
    pageTabCounts: List<Int>,
    selection: Selection?,
    dragAreas: MutableMap<String, PageDragArea>,
    dragStack: DragStackState,
    onSearchClick: () -> Unit,
    scope: CoroutineScope,
    expanded: Boolean,
    interactive: Boolean,
    awakeTabIds: Set<String>,
    highlightOpen: Boolean,
    pour: DataPour,
    dragState: MutableState<SelectionDrag?>,
    selectionState: MutableState<Selection?>,
    dialogHolder: MutableState<HomeDialog?>,
    revealTabId: MutableState<String?>,
    pagerState: PagerState,
    newTabShown: MutableState<Boolean>,
) {
    // The private page returns early with its own content, so none of the workspace setup below
    // runs for it.
    if (page == privateIndex) {
        // Private tabs are observed from the browser store through NormalOrPrivateTabsSelector.
        val privateTabs by androidx.compose.ui.platform.LocalContext.current.components.core.store.observeAsComposableState(NormalOrPrivateTabsSelector)
        // The selected tab is highlighted only when highlightOpen is set.
        return PrivateWorkspacePage(
            privateTabs,
            selectedTabId.takeIf { highlightOpen },
            { interactor.onTabClick(it.id) },
            { interactor.onCloseTab(it.id) },
            NewPrivateTabHandler(interactor),
            ClosePrivateTabsAction(interactor),
        )
    }
    // A page with no id, or an index outside pageIds, draws nothing.
    val workspaceId = pageIds.getOrNull(page) ?: return
    // A page whose workspace is no longer in the list draws nothing.
    val workspace = workspaces.firstOrNull { it.id == workspaceId } ?: return
    // Settings are looked up through the current context.
    val settings = DejavuSettings[androidx.compose.ui.platform.LocalContext.current]
    val custom = settings.customActions.value
    // Row actions are resolved again only when the custom actions or one of the three row-key
    // settings change.
    val rowActions = remember(custom, settings.pinnedRowKeys.value, settings.unpinnedRowKeys.value, settings.folderRowKeys.value) {
        RowActionSets(
            resolveRowActions(settings.pinnedRowKeys.value, ActionPlace.PINNED_ROWS, custom),
            resolveRowActions(settings.unpinnedRowKeys.value, ActionPlace.UNPINNED_ROWS, custom),
            resolveRowActions(settings.folderRowKeys.value, ActionPlace.FOLDER_ROWS, custom),
        )
    }
    // The effect runs again each time the tab to reveal changes.
    LaunchedEffect(revealTabId.value) { revealTabIdReset(revealTabId) }
    // These handlers are remembered against the values they capture, so they are rebuilt only when
    // those values change.
    val onTab = remember(interactor, selectionState) { TabSelectionLambda(interactor, selectionState) }
    val onFolder = remember(state, interactor, selectionState) { PinnedFolderToggleLambda(state, interactor, selectionState) }
    val onPin = remember(state, interactor, selectionState) { PinClickAction(state, interactor, selectionState) }
    val onSelect = remember(selectionState) { SelectionAddLambda(selectionState) }
    // This map gives tab lookups by id to the pins and rows.
    val tabsById = remember(tabs) { tabs.associateBy { it.id } }
    // Row actions share handleSelectionAction with the selection bar. A new private tab first
    // scrolls the pager to the private page, and a reopened tab becomes the one to reveal.
    // onRevealed clears that tab once it has been shown.
    val callbacks = WorkspacePageCallbacks(
        onTabClick = onTab,
        onPinClick = onPin,
        onFolderClick = onFolder,
        onSelect = onSelect,
        onRowAction = { action, targets ->
            handleSelectionAction(action, targets, workspace, interactor, state, dialogHolder, selectionState)
        },
        onNewTabClick = {
            MarkNewTabTipDone(newTabShown)()
            interactor.onSearchClick()
        },
        onNewTabInContainer = NewTabInContainerHandler(interactor),
        onNewPrivateTab = {
            privateIndex?.let { scope.launch { newPrivateTabScroll(pagerState, it) } }
            interactor.onNewPrivateTab()
        },
        onManageContainers = ManageContainersHandler(interactor),
        onReopenClosedTab = { revealTabId.value = interactor.onReopenClosedTab() },
        onOpenClipboard = OpenClipboardLinkLambda(interactor, workspace),
        onNewFolder = NewFolderLambda(workspace, dialogHolder),
        onNewWorkspace = { dialogHolder.value = HomeDialog.EditWorkspace(null) },
        onEditWorkspace = { DejavuHomeKtExternalSyntheticLambda41(workspace, dialogHolder)() },
        onDeleteWorkspace = { DejavuHomeKtExternalSyntheticLambda42(workspace, dialogHolder)() },
        onMoveWorkspace = MoveWorkspaceOffsetLambda(interactor, workspace, workspaces.indexOf(workspace)),
        onClearUnpinned = { interactor.onClearUnpinned(workspace.id) },
        onClearData = ClearDataHandler(interactor, scope, pour),
        onRevealed = { revealTabId.value = null },
    )
    // The page's tabs come from its index list; indices past the end of tabs are dropped. The move
    // flags keep the first and last workspaces from moving off the ends, and a workspace can be
    // deleted only while another remains. Only the current page sees a pending clear request.
    WorkspacePage(
        state,
        workspace,
        pageTabIndices.getOrNull(page).orEmpty().mapNotNull(tabs::getOrNull),
        tabsById,
        containers,
        selectedTabId.takeIf { highlightOpen },
        selection,
        awakeTabIds,
        rowActions,
        callbacks,
        canMoveLeft = page > 0,
        canMoveRight = page < workspaces.lastIndex,
        canDelete = workspaces.size > 1,
        tabCount = pageTabCounts.getOrElse(page) { 0 },
        expanded = expanded,
        interactive = interactive,
        dragAreas = dragAreas,
        drag = dragState,
        dragStack = dragStack,
        pour = pour,
        askedClear = ClearData.asked.collectAsState().value.takeIf { page == pagerState.currentPage },
        revealTabId = revealTabId.value,
    )
}
