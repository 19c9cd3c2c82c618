/*
 * Draws the home screen in a single composable call. A full-screen stack holds the wallpaper
 * layers, then a column of top bar, pinned essentials grid, workspace pager and bottom bar, then
 * overlays and tips, with dialogs composed after the stack. DejavuHomeContent receives every
 * value, callback and shared MutableState through its constructor, and invoke only reads them
 * during composition. The drag gesture detector, the launched effects and each HomePage all share
 * dragValueState, dropMap, dragStack and dragStartState, so a drag started on the pager shows up
 * in the side strips, the drag stack and the auto-paging effects. Whether selectionState is null
 * decides which bars fill the top and bottom slots.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.TipGesture
import org.mozilla.fenix.dejavu.discover.tipTarget
import org.mozilla.fenix.dejavu.discover.TipHost
import org.mozilla.fenix.dejavu.discover.TipScreen
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Groups the home screen's inputs so one instance can be composed with no further arguments; it
 * keeps no state of its own beyond the references passed in.
 */
class DejavuHomeContent(
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val wallpaperState: Map<String, WorkspaceWallpaper>,
    private val pagerState: PagerState,
    private val selectedPage: Int?,
    private val workspaceState: WorkspaceState,
    private val wallpaperMap: Map<String, Veil?>,
    private val shaderBrush: ShaderBrush,
    private val dataPour: DataPour,
    private val showTip: Boolean,
    private val essentialsActive: Boolean,
    private val workspace: Workspace,
    private val isTablet: Boolean,
    private val essentialsDrop: EssentialsDrop,
    private val list: List<TabSessionState>,
    private val essentialsList: List<PinnedItem>,
    private val containerMap: Map<String, TabSessionState>,
    private val searchText: String,
    private val recordMap: Map<String, ContainerRecord>,
    private val interactor: DejavuHomeInteractor,
    private val showFrame: Boolean,
    private val minOffset: Float,
    private val maxOffset: Float,
    private val dragStartState: MutableState<WorkspaceState>,
    private val dropMap: MutableMap<String, PageDragArea>,
    private val haptic: HapticFeedback,
    private val dragState: MutableState<DejavuHomeInteractor>,
    private val dropState: MutableState<List<TabSessionState>>,
    private val scope: CoroutineScope,
    private val cards: ArrayList<RowAction>,
    private val selectionState: MutableState<Selection?>,
    private val onDismiss: () -> Unit,
    private val dialogState: MutableState<WorkspaceDrag?>,
    private val pageIndex: MutableIntState,
    private val dragStack: DragStackState,
    private val dragValueState: MutableState<SelectionDrag?>,
    private val pageItems: List<Workspace>,
    private val pageKeys: List<String?>,
    private val pageGroups: List<List<Int>>,
    private val pageCounts: List<Int>,
    private val pagesExpanded: Boolean,
    private val pagesInteractive: Boolean,
    private val set: Set<String>,
    private val pagesHighlighted: Boolean,
    private val dialogHolder: MutableState<HomeDialog?>,
    private val sharePayloadState: MutableState<String?>,
    private val pageTextState: MutableState<Boolean>,
) {
    // As an operator, invoke lets a caller compose the screen by writing the instance like a
    // function call, content().
    @Composable
    operator fun invoke() {
        // The outer Box's children are drawn in order, each above the one before: wallpaper
        // layers, transformed backdrop, the content column, the data pour overlay and then the tip
        // host.
        Box(modifier = modifier.fillMaxSize().background(color = backgroundColor, shape = RectangleShape)) {
            // Wallpaper layers are composed only when at least one wallpaper entry exists; the
            // lambda picks the wallpaper for each pager page from the selected page and the
            // workspace state.
            if (wallpaperState.isNotEmpty()) {
                WallpaperLayers(pagerState) { page ->
                    wallpaperForPage(page, selectedPage, workspaceState, wallpaperState)
                }
            }
            // This empty full-size Box only paints, under the content, the transform and backdrop
            // that follow the pager; state read inside graphicsLayer and drawBehind is tracked by
            // the layer and draw phases, so pager scrolling updates them without recomposing the
            // Box.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            applyWallpaperTransform(pagerState, selectedPage, workspaceState, wallpaperMap)
                        }.drawBehind {
                            drawWallpaperBackdrop(
                                pagerState,
                                backgroundColor,
                                shaderBrush,
                                selectedPage,
                                workspaceState,
                                wallpaperMap,
                                wallpaperState,
                            )
                        },
            )
            // The content is padded for the system bars and the on-screen keyboard, so the top and
            // bottom bars stay visible above both.
            Column(modifier = Modifier.fillMaxSize().systemBarsPadding().imePadding()) {
                // The selection is read once into value so every part of the column agrees on it
                // in this composition; null means the screen is not in selection mode.
                val value = selectionState.value
                // Remembered so an in-progress reorder of essentials survives recomposition; the
                // grid reads it and moveEssential receives it on each move.
                val essentialDrag = remember { mutableStateOf<EssentialDrag?>(null) }
                // The two bars are built as lambdas so the same pair can be placed in either slot:
                // when nothing is selected, one of them goes on top and the other at the bottom.
                val composableLambda =
                    @Composable {
                        HomeToolbar(interactor, essentialsActive, onDismiss)
                    }
                val composableLambda2 =
                    @Composable {
                        DejavuHomeKtExternalSyntheticLambda16(workspaceState, recordMap, pagerState, selectedPage, interactor, scope, dialogState)()
                    }
                // Top slot: with no selection, tablets put the
                // DejavuHomeKtExternalSyntheticLambda16 bar on top and phones put HomeToolbar;
                // with a selection, the essentials drop bar takes priority over the selection bar
                // whenever essentialsDrop is not NONE.
                if (value == null) {
                    if (isTablet) {
                        composableLambda2()
                    } else {
                        composableLambda()
                    }
                } else if (essentialsDrop != EssentialsDrop.NONE) {
                    EssentialsDropBar(essentialsDrop == EssentialsDrop.ACTIVE)
                } else {
                    // Shows how many items are selected; cancelling sets the selection to null,
                    // which leaves selection mode and brings back the normal bars and pager
                    // swiping.
                    SelectionTopBar(
                        value.size,
                        { selectionState.value = null },
                        { selectAllInWorkspace(list, workspaceState, workspace, selectionState) },
                    )
                }
                // The grid is left out entirely when nothing is pinned; its open, select and move
                // callbacks each route through the interactor or selectionState.
                if (essentialsList.isNotEmpty()) {
                    EssentialsGrid(
                        essentialsList,
                        containerMap,
                        searchText,
                        recordMap,
                        value,
                        essentialsDrop == EssentialsDrop.ACTIVE,
                        essentialDrag,
                        { id -> openEssential(id, workspaceState, interactor, selectionState) },
                        { id -> selectEssential(id, selectionState) },
                        { from, to -> moveEssential(from, to, interactor, essentialDrag) },
                        Modifier.padding(bottom = 4.dp),
                    )
                }
                // The targets are built only while something is selected; a null result means no
                // bottom selection bar is composed.
                val targetsOrNull = value?.let { ActionTargets.of(workspaceState, list, it) }
                val configuration = LocalConfiguration.current
                val screenWidthDp = configuration.screenWidthDp
                val screenHeightDp = configuration.screenHeightDp
                // Split orientations that fit on this screen, the one suiting its shape first
                var applicable: List<SplitOrientation> =
                    buildList {
                        // Side by side needs at least 640dp of width; top and bottom needs at
                        // least 560dp of height, since 160dp is set aside first. On an 800 by
                        // 600dp landscape screen both fit and stay in this order; at 700 by 1000dp
                        // portrait both fit and the list is reversed; at 400 by 900dp only top and
                        // bottom fits.
                        if (screenWidthDp >= 640) {
                            add(SplitOrientation.SIDE_BY_SIDE)
                        }
                        if (screenHeightDp - 160 >= 400) {
                            add(SplitOrientation.TOP_AND_BOTTOM)
                        }
                    }
                if (screenWidthDp < screenHeightDp) {
                    applicable = applicable.reversed()
                }
                // The pager area takes all remaining height. Its measured width in pixels is
                // stored in pageIndex, which the drag helpers receive. The gesture detector
                // restarts only when showFrame, minOffset or maxOffset change.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .onSizeChanged { pageIndex.intValue = it.width }
                            .pointerInput(showFrame, minOffset, maxOffset) {
                                detectHomeDragGestures(
                                    pagerState,
                                    showFrame,
                                    haptic,
                                    dragStack,
                                    dragStartState,
                                    dropMap,
                                    dragValueState,
                                    scope,
                                    dragState,
                                    dropState,
                                    selectionState,
                                    maxOffset,
                                    minOffset,
                                    pageIndex,
                                )
                            },
                ) {
                    // Swiping between workspaces is turned off while a selection is active. Pages
                    // are keyed by workspacePageKey so each page's state follows its workspace,
                    // and the swipe tip applies only when there is more than one workspace.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                            .tipTarget(Tip.WORKSPACES, TipGesture.Swipe(dx = (-96).dp, overPage = true), workspaceState.workspaces.size > 1),
                        userScrollEnabled = value == null,
                        key = { page -> workspacePageKey(page, workspaceState) },
                    ) { page ->
                        HomePage(
                            page,
                            selectedPage,
                            pageItems,
                            searchText,
                            interactor,
                            workspaceState,
                            list,
                            recordMap,
                            pageKeys,
                            pageGroups,
                            pageCounts,
                            value,
                            dropMap,
                            dragStack,
                            onDismiss,
                            scope,
                            pagesExpanded,
                            pagesInteractive,
                            set,
                            pagesHighlighted,
                            dataPour,
                            dragValueState,
                            selectionState,
                            dialogHolder,
                            sharePayloadState,
                            pagerState,
                            pageTextState,
                        )
                    }
                    // Only a drag that has moved shows the neighbouring workspaces
                    val drag = dragValueState.value?.takeIf { it.moved }
                    // A drag held on an edge strip pages over; one held near a page's top or bottom scrolls it.
                    LaunchedEffect(drag?.side) { autoPageDrag(drag?.side ?: 0, pagerState, haptic, scope, dragStartState) }
                    // The 48dp edge zone is converted to pixels here because autoScrollDrag works
                    // in pixel offsets.
                    val edge = with(LocalDensity.current) { 48.dp.toPx() }
                    // Keyed on whether a moved drag exists, so auto-scrolling starts when such a
                    // drag begins and is cancelled when it ends.
                    LaunchedEffect(drag != null) { autoScrollDrag(drag != null, edge, dragValueState, dropMap, maxOffset, pagerState, minOffset, showFrame, dragStartState, pageIndex) }
                    // Restarts each time the pager starts or stops scrolling, so the drag state
                    // can be refreshed once paging settles.
                    LaunchedEffect(pagerState.isScrollInProgress) { updateDragOnIdle(maxOffset, pagerState, minOffset, showFrame, dragStartState, pageIndex, dropMap, dragValueState) }
                    // Neighbour strips appear only during a drag that has moved, only when that
                    // drag may leave its page, and only when essentials are not active.
                    if (drag != null) {
                        val side = drag.side
                        if (drag.canLeave && !essentialsActive) {
                            val currentPage = pagerState.currentPage
                            // getOrNull leaves out strips that have no workspace: on page 0 the
                            // lookup at index -1 gives null, so no left strip is shown, and the
                            // last page gets no right strip. A strip is highlighted when drag.side
                            // matches it, -1 for the left and 1 for the right, and a container
                            // record is looked up only for a workspace with a containerId.
                            workspaceState.workspaces.getOrNull(currentPage - 1)?.let { previous ->
                                val containerId = previous.containerId
                                SideStrip(
                                    previous,
                                    if (containerId != null) recordMap[containerId] else null,
                                    side == -1,
                                    false,
                                    Modifier.align(Alignment.CenterStart),
                                )
                            }
                            workspaceState.workspaces.getOrNull(currentPage + 1)?.let { next ->
                                val containerId2 = next.containerId
                                SideStrip(
                                    next,
                                    if (containerId2 != null) recordMap[containerId2] else null,
                                    side == 1,
                                    true,
                                    Modifier.align(Alignment.CenterEnd),
                                )
                            }
                        }
                    }
                    // The stack of dragged cards is drawn while it holds any cards; it is marked
                    // blocked only during a moved drag whose blocked flag is set.
                    if (dragStack.cards.isNotEmpty()) {
                        DragStack(dragStack, drag != null && drag.blocked)
                    }
                }
                // The bottom slot mirrors the top: with no selection it shows whichever bar the
                // top did not; with a selection, the action bar appears only once targets exist.
                if (value == null) {
                    if (isTablet) {
                        composableLambda()
                    } else {
                        composableLambda2()
                    }
                } else if (targetsOrNull != null) {
                    // Split view becomes one action per orientation that fits the screen
                    val actions =
                        cards
                            .flatMap { rowAction ->
                                when {
                                    // Every action other than the generic split view passes
                                    // through unchanged.
                                    rowAction != RowAction.BuiltIn(TabAction.SPLIT_VIEW) -> listOf(rowAction)
                                    // When both orientations fit, the generic split becomes two
                                    // specific actions in the order of applicable. With exactly
                                    // one orientation the generic action is kept, and with none it
                                    // is dropped; afterwards only actions that apply to the
                                    // selected targets remain.
                                    applicable.size > 1 ->
                                        applicable.map { orientation ->
                                            RowAction.BuiltIn(
                                                when (orientation) {
                                                    SplitOrientation.TOP_AND_BOTTOM -> TabAction.SPLIT_TOP_AND_BOTTOM
                                                    SplitOrientation.SIDE_BY_SIDE -> TabAction.SPLIT_SIDE_BY_SIDE
                                                },
                                            )
                                        }
                                    else -> listOf(rowAction).takeIf { applicable.isNotEmpty() } ?: emptyList()
                                }
                            }.filter { it.appliesTo(targetsOrNull) }
                    // Each tapped action is passed to handleSelectionAction together with the
                    // targets, the interactor and the dialog and selection states, so the action
                    // can open a dialog or change the selection.
                    SelectionBar(
                        actions,
                        { action ->
                            handleSelectionAction(
                                action,
                                targetsOrNull,
                                workspace,
                                interactor,
                                workspaceState,
                                dialogHolder,
                                selectionState,
                            )
                        },
                    )
                }
            }
            // The data pour overlay covers the whole screen above the content column and below the
            // tip host.
            DataPourOverlay(dataPour, Modifier.fillMaxSize())
            // A home tip may show only when nothing else is on screen: no selection, no dialog, no
            // drag, no pager scroll, essentials not active, and the current workspace's device is
            // null.
            TipHost(
                TipScreen.HOME,
                showTip &&
                    selectionState.value == null &&
                    dialogHolder.value == null &&
                    dragValueState.value == null &&
                    !pagerState.isScrollInProgress &&
                    !essentialsActive &&
                    workspace.device == null,
                Modifier.fillMaxSize(),
                true,
            )
        }
        // The dialog is composed after the main Box and outside it; dismissing it sets
        // dialogHolder back to null, which removes it on the next composition.
        dialogHolder.value?.let { homeDialog ->
            HomeDialogs(
                homeDialog,
                workspaceState,
                recordMap,
                wallpaperState,
                interactor,
                { dialogHolder.value = null },
            )
        }
    }
}
