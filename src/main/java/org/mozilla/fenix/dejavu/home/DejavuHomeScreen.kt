/*
 * Composes the home screen. DejavuHomeScreenContent gathers the browser store's selectors, the
 * workspace repository, container records, wallpapers and sync status, builds a
 * DefaultDejavuHomeInteractor and passes all of it to DejavuHome. DejavuHome keeps the pager and
 * the screen's transient state (selection, drags, dialogs) in remembered holders. Its effects tie
 * the pager's current page and the active workspace to each other in both directions, prune the
 * selection when tabs or workspaces change, and route clear-data requests. It then derives
 * per-page tab indices and counts for DejavuHomeContent. folderPathOf turns a pin's ancestors into
 * a readable path.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.flow.filter
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.browser.ClearData
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.sync.DejavuSync
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.home.HomeFragmentClickHandler
import org.mozilla.fenix.home.HomeFragmentHomepageInitializer

/**
 * Walk a pin's parent chain and join the folder titles with "/" (root-first). Empty for top-level
 * pins. Cycle-safe; a missing ancestor short-circuits the walk (nothing above it is known).
 */
internal fun folderPathOf(state: WorkspaceState, item: PinnedItem): String {
    // Each title is inserted at index 0, so the list ends root-first. A pin inside folder B, which
    // sits inside folder A, yields ["A", "B"] and then "A/B".
    val chain = ArrayList<String>()
    // seen.add returns false for an id already visited, which ends the loop. If A's parent is B
    // and B's parent is A, the walk stops after both have been added once.
    val seen = LinkedHashSet<String>()
    var parentId = item.parentId
    while (parentId != null && seen.add(parentId)) {
        // When the parent id matches no pin, the loop breaks and the path keeps only the titles
        // found below that gap.
        val parent = state.pins.firstOrNull { it.id == parentId } ?: break
        chain.add(0, parent.title)
        parentId = parent.parentId
    }
    return chain.joinToString("/")
}

/**
 * The home screen's state: the open tabs, containers and wallpapers from their stores through the
 * tree's selectors, and the workspaces from [WorkspaceRepository], kept in step with the open tabs.
 * Builds the interactor and composes [DejavuHome].
 */
@Composable
fun DejavuHomeScreenContent(
    composeView: ComposeView,
    navController: NavController,
    homepageInitializer: HomeFragmentHomepageInitializer,
    homeClickHandler: HomeFragmentClickHandler,
    searchOverlayContent: @Composable () -> Unit,
) {
    // Every store and storage below is reached through this context.
    val context = LocalContext.current
    val store = context.components.core.store
    // The repository is obtained once per composeView: the provider returns a lambda, which is
    // invoked right away to fetch the instance for the view's context.
    val repository = remember(composeView) { workspaceRepositoryProvider(composeView)() }
    // Each new workspace state recomposes the screen and re-keys the tab filtering and the effects
    // in DejavuHome.
    val workspaceState by repository.state.collectAsState()
    // The selector instance is remembered, so each recomposition hands observeAsComposableState
    // the same object.
    val tabs by store.observeAsComposableState(remember { NormalTabsSelector() })
    val privateTabs by store.observeAsComposableState(NormalOrPrivateTabsSelector)
    // This is null when no tab is selected; DejavuHome turns it into an empty string where it
    // needs text.
    val selectedTabId by store.observeAsComposableState(SelectedTabIdSelector)
    // This flag is passed to filterTabs together with the tab ids. A change in it reruns the
    // filtering even when the tabs themselves are unchanged.
    val restoreComplete by store.observeAsComposableState(RestoreCompleteSelector)
    // The records may be null; they are emptied with orEmpty before being keyed by context id.
    val records by DejavuContainerStorage.get(context).records.collectAsState()
    val wallpapers by WorkspaceWallpapers.get(context).wallpapers.collectAsState()
    val scope = rememberCoroutineScope()
    // The interactor is rebuilt only when the repository or the click handler changes. The
    // browsing mode manager is null when the context is not a HomeActivity.
    val interactor = remember(repository, homeClickHandler) {
        DefaultDejavuHomeInteractor(context, repository, (context as? HomeActivity)?.browsingModeManager, homeClickHandler, scope)
    }
    // The initializer runs once for each initializer instance, not on every recomposition.
    LaunchedEffect(homepageInitializer) { homepageInitializer.initialize() }
    // New tabs join the active workspace; once the tabs are restored, closed ones are forgotten.
    LaunchedEffect(tabs, restoreComplete) { repository.filterTabs(tabs.mapTo(LinkedHashSet()) { it.id }, restoreComplete) }
    // Containers are keyed by contextId. If two records share a contextId, associateBy keeps the
    // later one.
    DejavuHome(
        workspaceState,
        tabs,
        privateTabs,
        selectedTabId,
        records.orEmpty().associateBy { it.contextId },
        wallpapers,
        interactor,
    )
    // A sync that found no chosen source asks for one.
    val syncStatus by DejavuSync.status.collectAsState()
    // The source dialog is part of the composition only while the status asks for a source. Once
    // askSource turns false, it leaves on the next recomposition.
    if (syncStatus.askSource) {
        // SyncSourceDialogContent returns a composable, which is invoked here at once. The status,
        // workspace state and tabs reach it through rememberLatest holders.
        SyncSourceDialogContent(composeView, rememberLatest(syncStatus), rememberLatest(workspaceState), rememberLatest(tabs))()
    }
    // The search overlay is composed after the home and any sync dialog.
    searchOverlayContent()
}

/**
 * The home: the pager of workspace pages with the bars around it, the selection and its drag, and
 * the dialogs ([DejavuHomeContent]). The pager follows the active workspace, and a page settled on
 * makes its workspace the active one.
 */
@Composable
fun DejavuHome(
    workspaceState: WorkspaceState,
    tabs: List<TabSessionState>,
    privateTabs: List<TabSessionState>,
    selectedTabId: String?,
    containers: Map<String, ContainerRecord>,
    wallpapers: Map<String, WorkspaceWallpaper>,
    interactor: DejavuHomeInteractor,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The settings are looked up once per context, and their flows are collected further down.
    val settings = remember(context) { DejavuSettings[context] }
    val scope = rememberCoroutineScope()
    // In private browsing the private page (PrivateWorkspacePage) follows the workspaces, and
    // the window is kept off screenshots while it shows.
    val mode by context.components.appStore.observeAsComposableState { it.mode }
    // privateIndex is the workspace count only in private mode, so the private page follows the
    // last workspace page. With 3 workspaces, pages 0 to 2 are workspaces and page 3 is private;
    // outside private mode it is null.
    val privateIndex: Int? = workspaceState.workspaces.size.takeIf { mode.isPrivate }
    // The pager starts on the active workspace's index, and WorkspaceCountLambda supplies its page
    // count from the current state and privateIndex.
    val pagerState = rememberPagerState(workspaceState.activeIndex) { WorkspaceCountLambda(workspaceState, privateIndex)() }
    SecureWindowWhile(privateIndex != null && pagerState.currentPage == privateIndex)
    // These holders are remembered without keys. They survive recompositions but start over
    // whenever DejavuHome leaves and re-enters composition.
    val selection = remember { mutableStateOf<Selection?>(null) }
    val dialog = remember { mutableStateOf<HomeDialog?>(null) }
    val drag = remember { mutableStateOf<SelectionDrag?>(null) }
    val barDrag = remember { mutableStateOf<WorkspaceDrag?>(null) }
    val revealTabId = remember { mutableStateOf<String?>(null) }
    val newTabShown = remember { mutableStateOf(false) }
    val swiped = remember { mutableStateOf(false) }
    val followedActive = remember { mutableIntStateOf(workspaceState.activeIndex) }
    val pagesWidth = remember { mutableIntStateOf(0) }
    val dragStack = remember { DragStackState(scope) }
    val pour = remember { DataPour() }
    // The drop areas sit in a plain HashMap, not in snapshot state, so writing to it never
    // triggers a recomposition.
    val dragAreas = remember { HashMap<String, PageDragArea>() }
    // The long-running effects read state, interactor and tabs through these holders, so they see
    // current values without restarting.
    val latestState = rememberLatest(workspaceState)
    val latestInteractor = rememberLatest<DejavuHomeInteractor>(interactor)
    val latestTabs = rememberLatest(tabs)
    val dragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Only a user drag of the pager sets swiped; scrolls made in code do not register as drags.
    // The flag is passed on to WorkspaceSettledEffect.
    LaunchedEffect(dragged) { if (dragged) swiped.value = true }
    // A page settled on by a swipe makes its workspace the active one; a page that only moved
    // with its workspace, as another one is added before it, does not.
    LaunchedEffect(pagerState) {
        // The collection lasts as long as the pager state does. It reacts each time scrolling
        // stops after a user swipe, so pages that only shifted because the workspaces changed are
        // not treated as settled on.
        snapshotFlow { pagerState.isScrollInProgress }.filter { !it && swiped.value }.collect {
            WorkspaceSettledEffect(latestState.value, pagerState, latestInteractor.value, swiped)()
        }
    }
    // This effect restarts whenever the active workspace or the number of workspaces changes. A
    // restart cancels a scroll that is still waiting out its frames.
    LaunchedEffect(workspaceState.activeWorkspaceId, workspaceState.workspaces.size) {
        // Two frames let the pager first follow its pages' keys to where the workspaces now are.
        repeat(2) { withFrameNanos {} }
        // followedActive is handed over so that ActiveWorkspaceScrollEffect can compare it with
        // the new state.
        ActiveWorkspaceScrollEffect(workspaceState, pagerState, privateIndex, followedActive)()
    }
    // The selection is pruned whenever the tabs or the workspace state change.
    LaunchedEffect(tabs, workspaceState) { SelectionPruneEffect(tabs, workspaceState, selection)() }
    // A clear asked from a page runs here while the private page shows; a workspace page runs its own.
    val askedClear = remember { mutableStateOf<ClearData.Request?>(null) }
    // Each asked request is stored; the collection runs for as long as DejavuHome stays composed.
    LaunchedEffect(Unit) { ClearData.asked.collect { askedClear.value = it } }
    // The effect is keyed on the request, the current page and privateIndex. A pending request is
    // therefore re-evaluated when the user moves to or from the private page.
    LaunchedEffect(askedClear.value, pagerState.currentPage, privateIndex) {
        clearAskedData(pagerState.currentPage == privateIndex, askedClear, interactor, scope, pour)
    }
    // On the private page the index equals the workspace count, so getOrNull gives null and the
    // active workspace is used. With no workspace at all, nothing further is composed.
    val workspace = workspaceState.workspaces.getOrNull(pagerState.currentPage) ?: workspaceState.activeWorkspace ?: return
    val scheme = MaterialTheme.colorScheme
    // Veils are recomputed only when the wallpapers or the color scheme change.
    val veils = remember(wallpapers, scheme) { wallpapers.mapValues { (_, w) -> veilOf(w, scheme.surface, scheme.onSurface) } }
    val perContainer by settings.essentialsPerContainer.collectAsState()
    // Essentials are chosen for the shown workspace's container, following the per-container
    // setting.
    val essentials = workspaceState.essentialsFor(workspace.containerId, perContainer)
    val custom by settings.customActions.collectAsState()
    val hidden by settings.hiddenSelectionKeys.collectAsState()
    // Selection actions are the ones available for SELECTION, including custom ones, minus those
    // whose keys the user has hidden.
    val selectionActions = ArrayList(RowAction.available(ActionPlace.SELECTION, custom).filter { it.key !in hidden })
    val pageIds: List<String?> = workspaceState.workspaces.map { it.id }
    // These are the tab ids held by pins; they are left out of the page tab lists below.
    val pinnedTabIds = workspaceState.pins.mapNotNullTo(HashSet()) { it.tabId }
    // For each workspace this lists the indices into tabs of its unpinned tabs, in tab order. With
    // tabs [a, b, c], a pinned and b, c in workspace w, w gets [1, 2].
    val pageTabIndices = workspaceState.workspaces.map { w ->
        tabs.indices.filter { tabs[it].id !in pinnedTabIds && workspaceState.workspaceOf(tabs[it].id) == w.id }
    }
    // Unlike the indices, the counts include tabs pinned in the workspace. In the example above w
    // counts 3 while its indices hold 2.
    val pageTabCounts = workspaceState.workspaces.map { w ->
        tabs.count { workspaceState.workspaceOf(it.id) == w.id || workspaceState.pinOf(it.id)?.workspaceId == w.id }
    }
    // The drag is read once, so every value below comes from the same drag state.
    val current = drag.value
    // NONE applies with no drag or one that has not moved, ACTIVE when a moved drag targets the
    // essentials, and AVAILABLE for any other moved drag.
    val essentialsDrop = when {
        current == null || !current.moved -> EssentialsDrop.NONE
        current.target == DropTarget.Essentials -> EssentialsDrop.ACTIVE
        else -> EssentialsDrop.AVAILABLE
    }
    // DejavuHomeContent returns a composable, which is invoked at once. pagesExpanded is true only
    // after a drag has moved, pagesInteractive only while no drag exists, and set carries the ids
    // of awake tabs.
    DejavuHomeContent(
        modifier = modifier,
        backgroundColor = scheme.surface,
        wallpaperState = wallpapers,
        pagerState = pagerState,
        selectedPage = privateIndex,
        workspaceState = workspaceState,
        wallpaperMap = veils,
        shaderBrush = rememberGrainBrush(),
        dataPour = pour,
        showTip = true,
        essentialsActive = false,
        workspace = workspace,
        isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600,
        essentialsDrop = essentialsDrop,
        list = tabs,
        essentialsList = essentials,
        containerMap = tabs.associateBy { it.id },
        searchText = selectedTabId.orEmpty(),
        recordMap = containers,
        interactor = interactor,
        showFrame = LocalLayoutDirection.current == LayoutDirection.Rtl,
        minOffset = with(LocalDensity.current) { 44.dp.toPx() },
        maxOffset = LocalViewConfiguration.current.touchSlop,
        dragStartState = latestState,
        dropMap = dragAreas,
        haptic = LocalHapticFeedback.current,
        dragState = latestInteractor,
        dropState = latestTabs,
        scope = scope,
        cards = selectionActions,
        selectionState = selection,
        onDismiss = SearchClickHandler(interactor),
        dialogState = barDrag,
        pageIndex = pagesWidth,
        dragStack = dragStack,
        dragValueState = drag,
        pageItems = workspaceState.workspaces,
        pageKeys = pageIds,
        pageGroups = pageTabIndices,
        pageCounts = pageTabCounts,
        pagesExpanded = current?.moved == true,
        pagesInteractive = current == null,
        set = tabs.filter { it.isAwake }.mapTo(HashSet()) { it.id },
        pagesHighlighted = selection.value == null,
        dialogHolder = dialog,
        sharePayloadState = revealTabId,
        pageTextState = newTabShown,
    )()
}
