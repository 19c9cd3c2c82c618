/*
 * Shows the menu in one of three forms: the page info menu, a floating panel, or a bottom sheet.
 * onCreateDialog picks the dialog type from the arguments, and onCreateView then chooses the
 * content by the opening argument and that dialog type. The store is built lazily from a snapshot
 * of the selected tab. Its middleware sends each MenuEvent to the first provider that accepts it,
 * then carries out reload and navigation actions itself. onCreate starts collecting navigation
 * events and the account, then looks up whether the page is bookmarked.
 */
package org.mozilla.fenix.components.menu

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarksStorage
import mozilla.components.compose.menu.store.MenuEvent
import org.mozilla.fenix.components.menu.store.MenuAction
import org.mozilla.fenix.components.menu.store.BookmarkState
import org.mozilla.fenix.components.menu.store.BrowserMenuState
import org.mozilla.fenix.components.menu.store.MenuState
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.components.menu.store.NavigationEvent
import org.mozilla.fenix.dejavu.menu.openInApp
import org.mozilla.fenix.home.HomeFragmentClickHandler
import org.mozilla.fenix.dejavu.menu.DejavuMenu
import org.mozilla.fenix.dejavu.menu.FloatingMoreMenu
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.menu.LocalMenuActions
import org.mozilla.fenix.dejavu.menu.LocalMenuCloser
import org.mozilla.fenix.dejavu.menu.MenuActions
import org.mozilla.fenix.dejavu.menu.MoreMenuLayout
import org.mozilla.fenix.dejavu.menu.MoreMenuSheet
import org.mozilla.fenix.dejavu.menu.MoreMenuSheetWrapper
import org.mozilla.fenix.dejavu.menu.MoreMenuWrapper
import org.mozilla.fenix.dejavu.menu.PageInfoCloseWithStateLambda
import org.mozilla.fenix.dejavu.menu.forSplitWays
import org.mozilla.fenix.dejavu.menu.rememberBarTab
import org.mozilla.fenix.dejavu.menu.runPageAction
import org.mozilla.fenix.dejavu.menu.ShownTabActionDialog
import org.mozilla.fenix.dejavu.menu.SplitTabPickerWrapper
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.menu.PageInfoMenu
import org.mozilla.fenix.downloads.DownloadsMenuItemProvider
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.theme.FirefoxTheme

/**
 * The menu, a destination of the navigation graph. Opened from the browser's bar (argument
 * "dejavu_menu_from_bar") it shows in a [DejavuMenu.FloatingMenuDialog] as the [FloatingMoreMenu] panel
 * (holding the picker of the tab to split with when "dejavu_menu_split_way" is given), otherwise as
 * a [MoreMenuSheet]. Menu events dispatched to
 * [menuStore] go to the [MenuItemProvider] that handles them; navigation events to
 * [MenuDialogFragmentNavigationEventCollector].
 */
class MenuDialogFragment : DialogFragment() {
    /**
     * There is just one provider, the downloads one, built with the app store and this fragment's
     * lifecycleScope.
     */
    val menuItemProviders: List<MenuItemProvider> by lazy {
        listOf(DownloadsMenuItemProvider(requireComponents.appStore, lifecycleScope))
    }

    val menuStore: MenuStore by lazy {
        // The selected tab is read once, when the store is first read. Later tab switches don't
        // change this state or the tab used for OpenInApp below.
        val tab = requireComponents.core.store.state.selectedTab
        val pins = WorkspaceRepository.get(requireContext()).state.value
        // browserMenuState is null when no tab is selected. isPinned is true when the workspace
        // state holds a pin for the tab's id.
        MenuStore(
            initialState = MenuState(browserMenuState = tab?.let { BrowserMenuState(it, isPinned = pins.pinOf(it.id) != null) }),
            middleware = listOf { _, next, action ->
                if (action is MenuEvent) {
                    // Only the first provider whose handles() returns true gets the event, with a
                    // new DefaultMenuHost wrapping this fragment.
                    menuItemProviders.firstOrNull { it.handles(action) }?.onEvent(action, DefaultMenuHost(this))
                }
                // A new handler is built for every action. It gets its navigation controller from
                // this fragment.
                val pages = HomeFragmentClickHandler { findNavController() }
                when (action) {
                    MenuAction.ReloadPage -> requireComponents.useCases.sessionUseCases.reload()
                    // Both extension entries lead to the same extensions page.
                    MenuAction.Navigate.ManageExtensions, MenuAction.Navigate.DiscoverMoreExtensions -> pages.onExtensions()
                    MenuAction.Navigate.History -> pages.onHistory()
                    // Opens the URL the captured tab had when the store was built. Without a
                    // selected tab, nothing happens.
                    MenuAction.OpenInApp -> tab?.let { openInApp(requireContext(), it.content.url) }
                    else -> Unit
                }
                // Every action continues to the next middleware, whether handled here or not. That
                // way passNavigation, which MenuStore adds after this middleware, and the reducer
                // still receive it.
                next(action)
            },
        )
    }

    /** The grid of the lines that the more-menu editor saves, acting on the shown tab. */
    @Composable
    private fun MoreMenuContent() {
        val context = LocalContext.current
        val components = requireComponents
        val settings = remember { DejavuSettings[context] }
        // The settings flows come from the object remembered above, so recomposition doesn't look
        // it up again.
        val rows by settings.moreMenuRows.collectAsState()
        val customActions by settings.customActions.collectAsState()
        // Each derived flow is remembered so it is built once. Until it first emits, the initial
        // value given to collectAsState (empty or false) is shown.
        val extensions by remember { MenuDialogFragmentMapFlow14(menuStore.stateFlow) }.collectAsState(emptyList())
        val expanded by remember { MenuExpandedFlow(menuStore.stateFlow) }.collectAsState(false)
        val bookmarked by remember { BookmarkedFlow(menuStore.stateFlow) }.collectAsState(false)
        val pinned by remember { MenuPinnedFlow(menuStore.stateFlow) }.collectAsState(false)
        val readerActive by remember { MenuDialogFragmentMapFlow0(menuStore.stateFlow) }.collectAsState(false)
        // When there is no bar tab, nothing is drawn and the composable returns before any of the
        // state below is set up.
        val barTab = rememberBarTab(null) ?: return
        val closer = LocalMenuCloser.current
        val controller = findNavController()
        // The actions object is rebuilt only when the tab id or the closer changes.
        val actions = remember(barTab.tab.id, closer) {
            MenuActions(context, components, menuStore, WorkspaceRepository.get(context), settings, barTab.tab, controller, ::dismiss, closer)
        }
        // The saved rows are normalized and flattened into one list. Entries that entryOf can't
        // resolve are dropped. The rest go through forSplitWays with the tab's split ways and
        // split flag. All of this is recomputed only when rows, custom actions or the bar tab's
        // state change.
        val items = remember(rows, customActions, barTab.state) {
            ArrayList(
                MoreMenuLayout.normalized(rows).flatten().mapNotNull { MoreMenuLayout.entryOf(it, customActions) }
                    .forSplitWays(barTab.state.splitWays, barTab.state.isSplit),
            )
        }
        // remember without saving, so this flag does not survive the activity being recreated.
        val sharing = remember { mutableStateOf(false) }
        // The close callback dispatches Dismiss, which reaches MenuStore.navigationEvents.
        if (sharing.value) ShownTabActionDialog(TabAction.SHARE, barTab.tab, controller) { menuStore.dispatch(NavigationEvent.Dismiss) }
        CompositionLocalProvider(LocalMenuActions provides actions) {
            // The store's values take over from the bar tab's: bookmarked and reader view come
            // from the store. Pinned is true if either source says so. For example, bar state
            // isPinned false with the store's pinned true gives true.
            MoreMenuWrapper(
                items, barTab.state.copy(isBookmarked = bookmarked, isPinned = barTab.state.isPinned || pinned, isInReaderView = readerActive),
                extensions, expanded,
                onOpen = { menuStore.dispatch(MenuAction.ExpandMenu) },
                onTab = { tab ->
                    if (closer != null) {
                        // Inside a floating panel, the lambda built for the closer is called right
                        // away.
                        PageInfoCloseWithStateLambda(closer, components, controller, tab)()
                    } else {
                        // Without a panel, the menu is dismissed first, then find in page runs on
                        // the tab.
                        menuStore.dispatch(NavigationEvent.Dismiss)
                        components.runPageAction(tab, controller) { it.findInPage() }
                    }
                },
                onShare = { sharing.value = true },
                onClose = { menuStore.dispatch(MenuAction.CollapseMenu) },
            )()
        }
    }

    /** The other tabs of the shown tab's workspace; the picked one is split with it along [way]. */
    @Composable
    private fun SplitTabPickerContent(way: SplitOrientation) {
        // Nothing is drawn when the store holds no shown tab.
        val shown = menuStore.state.browserMenuState?.selectedTab ?: return
        val repository = WorkspaceRepository.get(requireContext())
        // The candidates are computed once. For example, with shown A in workspace 1, B in 1, C in
        // 2 and private D in 1, only B is offered.
        val tabs = remember {
            val workspaces = repository.state.value
            val own = workspaces.workspaceOf(shown.id)
            ArrayList(requireComponents.core.store.state.tabs.filter { it.id != shown.id && !it.content.private && workspaces.workspaceOf(it.id) == own })
        }
        // Picking a tab creates the split, then dispatches Dismiss. The third argument dismisses
        // without splitting.
        SplitTabPickerWrapper(tabs, { tab ->
            repository.createSplit(shown.id, tab.id, way)
            menuStore.dispatch(NavigationEvent.Dismiss)
        }, ::dismiss)()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navigationEvents does not replay, so an event emitted before this collector subscribes
        // is not received.
        lifecycleScope.launch { MenuDialogFragmentNavigationCollection(this@MenuDialogFragment)() }
        lifecycleScope.launch {
            // Every sync state update is dispatched as UpdateAccount.
            AccountFlow(requireComponents.backgroundServices.syncState).collect { menuStore.dispatch(MenuAction.UpdateAccount(it)) }
        }
        // This first read of menuStore takes the tab snapshot. Without a URL, only the bookmark
        // lookup is skipped, because both collectors above are already launched.
        val url = menuStore.state.browserMenuState?.selectedTab?.content?.url ?: return
        lifecycleScope.launch {
            // The lookup walks the whole bookmark tree off the main flow of onCreate. Its result
            // replaces the default false in browserMenuState.
            menuStore.dispatch(MenuAction.UpdateBookmarkState(BookmarkState(isBookmarked(requireComponents.core.bookmarksStorage, url))))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (arguments?.getBoolean("dejavu_menu_from_bar") == true) {
            // This dialog type is what onCreateView later checks to choose the floating panel.
            DejavuMenu.FloatingMenuDialog(requireContext())
        } else {
            // The translucent theme without a title bar lets the sheet content draw its own
            // surface.
            ComponentDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                FirefoxTheme {
                    // The page info opening takes precedence over both the floating panel and the
                    // sheet.
                    if (arguments?.getString("dejavu_menu_opening") == DejavuMenu.Opening.PAGE_INFO.name) {
                        PageInfoMenu(menuStore, findNavController(), ::dismiss)
                    } else if (dialog is DejavuMenu.FloatingMenuDialog) {
                        FloatingMoreMenu(onClosed = ::dismiss) {
                            val splitWay = arguments?.getString("dejavu_menu_split_way")
                            // A split way argument must be a SplitOrientation constant name.
                            // valueOf throws IllegalArgumentException for any other string.
                            if (splitWay != null) {
                                SplitTabPickerContent(SplitOrientation.valueOf(splitWay))
                            } else {
                                MoreMenuContent()
                                // In both the panel and the sheet, the provider rows come right
                                // after the grid.
                                MenuItemsContent(menuItemProviders, menuStore)
                            }
                        }
                    } else {
                        MoreMenuSheetWrapper(true, ::dismiss, false) {
                            Column {
                                MoreMenuContent()
                                MenuItemsContent(menuItemProviders, menuStore)
                            }
                        }()
                    }
                }
            }
        }
}

/** Whether [url] is bookmarked anywhere in [storage]. */
internal suspend fun isBookmarked(storage: BookmarksStorage, url: String): Boolean =
    storage.getTree(BookmarkRoot.Root.id, true).getOrNull()?.let { holds(it, url) } == true

/** Whether [node] or a node below it is a bookmark of [url]. */
private fun holds(node: BookmarkNode, url: String): Boolean = node.url == url || node.children.orEmpty().any { holds(it, url) }
