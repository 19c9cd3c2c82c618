package org.mozilla.fenix.browser

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.thumbnails.BrowserThumbnails
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.compose.browser.toolbar.concept.Action
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.concept.PageOrigin.Companion.ContextualMenuOption
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarAction
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent.Source
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarState
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import mozilla.components.compose.browser.toolbar.store.DisplayState
import mozilla.components.concept.engine.EngineView
import mozilla.components.feature.contextmenu.ContextMenuFeature
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.browser.tabstrip.TabStrip
import org.mozilla.fenix.browser.applinks.AppLinksFeature
import org.mozilla.fenix.components.components
import org.mozilla.fenix.components.toolbar.gestures.toolbarVerticalGestures
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.browser.DejavuAddressBar
import org.mozilla.fenix.dejavu.browser.DejavuBottomBar
import org.mozilla.fenix.dejavu.browser.DejavuSearchFragment
import org.mozilla.fenix.dejavu.browser.loadInTab
import mozilla.components.support.ktx.kotlin.toNormalizedUrl
import org.mozilla.fenix.dejavu.browser.FindInPage
import org.mozilla.fenix.dejavu.browser.FindInPageBar
import org.mozilla.fenix.dejavu.browser.HideAgainListener
import org.mozilla.fenix.dejavu.browser.HideSystemBarsOverPagesBlock
import org.mozilla.fenix.dejavu.browser.ListenPlayer
import org.mozilla.fenix.dejavu.browser.MoreMenuSwipeHandler
import org.mozilla.fenix.dejavu.browser.PageEdgesHeightListener
import org.mozilla.fenix.dejavu.browser.PageEdgesInsetsListener
import org.mozilla.fenix.dejavu.browser.PageEdgesPaddingListener
import org.mozilla.fenix.dejavu.browser.PagePictures
import org.mozilla.fenix.dejavu.browser.PageTint
import org.mozilla.fenix.dejavu.browser.currentBarsLayout
import org.mozilla.fenix.dejavu.browser.getBarsLayout
import org.mozilla.fenix.dejavu.browser.statusBarRoomPadding
import org.mozilla.fenix.dejavu.browser.dejavuLinkMenuCandidates
import org.mozilla.fenix.dejavu.browser.installAboutConfigWarning
import org.mozilla.fenix.dejavu.browser.installSplitView
import org.mozilla.fenix.dejavu.browser.openDejavuMenu
import org.mozilla.fenix.dejavu.browser.siteInfoPreview
import org.mozilla.fenix.dejavu.menu.DejavuMenu
import org.mozilla.fenix.dejavu.menu.EntryTapped
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.MoreMenuItem
import org.mozilla.fenix.dejavu.menu.runEntry
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.requireComponents

/** The browser screen: the selected tab's page, with the address bar where the bars layout puts it. */
class BrowserFragment : BaseBrowserFragment() {

    /** The address bar's store, showing the selected tab's address and title. */
    internal var toolbarStore by mutableStateOf(toolbarStoreFor(null, ::onBarEvent))
        private set

    /** The engine's view of this screen, showing the selected tab's page. */
    internal lateinit var engineView: EngineView
        private set

    /** Where the page shows: the engine view in its frame, and a split's pane and divider. */
    internal lateinit var pageLayout: CoordinatorLayout
        private set

    /** What shows behind the page, tinted like the page's edges. */
    internal lateinit var behindPage: View
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val window = requireActivity().window
        engineView = requireComponents.core.engine.createView(context)
        // With no bar below the page, the page ends above the navigation bar.
        if (context.getBarsLayout() == BarsLayout.TOP) engineView.addWindowInsetsListener("dejavu_page_edges", PageEdgesPaddingListener(0, null))
        pageLayout = CoordinatorLayout(context).apply {
            addView(FrameLayout(context).apply { addView(engineView.asView(), MATCH_PARENT, MATCH_PARENT) }, MATCH_PARENT, MATCH_PARENT)
        }
        behindPage = View(context)
        // Behind the page, the page itself with its bars, and over them the status bar's scrim.
        return CoordinatorLayout(context).apply {
            addView(behindPage, MATCH_PARENT, MATCH_PARENT)
            addView(
                ComposeView(context).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { BrowserScreen(toolbarStore, this@BrowserFragment) }
                },
                MATCH_PARENT, MATCH_PARENT,
            )
            val scrim = View(context).apply { tag = "dejavu_status_bar_scrim" }
            addView(scrim, MATCH_PARENT, 0)
            ViewCompat.setOnApplyWindowInsetsListener(scrim, PageEdgesHeightListener(window, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar store takes no actions, so a new one follows each change of address, title or security.
        requireComponents.core.store.flowScoped(viewLifecycleOwner) { flow ->
            flow.map { it.selectedTab }
                .distinctUntilChangedBy { listOf(it?.content?.url, it?.content?.title, it?.content?.securityInfo, it?.trackingProtection) }
                .collect { toolbarStore = toolbarStoreFor(it, ::onBarEvent) }
        }
        installAboutConfigWarning(requireComponents)
        installPageFeatures()
        installSplitView(pageLayout, engineView)
        AppLinksFeature(this, findNavController()).start(viewLifecycleOwner, requireComponents.core.store)
        // The page's edge colours tint what is behind it and the system bars; when the bars change
        // size, the page is sampled again.
        val window = requireActivity().window
        val pageTint = PageTint(window, engineView, behindPage, view as CoordinatorLayout) { restoreTheme(window) }
        pageTint.start(viewLifecycleOwner, requireComponents.appStore, requireComponents.core.store)
        ViewCompat.setOnApplyWindowInsetsListener(
            view,
            PageEdgesInsetsListener(window, Ref.ObjectRef()) {
                val tabId = requireComponents.core.store.state.selectedTabId ?: return@PageEdgesInsetsListener
                viewLifecycleOwner.lifecycleScope.launch { pageTint.tintLike(tabId) }
            },
        )
    }

    /** The system bars' icons as the theme has them: dark on a light theme. */
    private fun restoreTheme(window: Window) {
        val light = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
        WindowInsetsControllerCompat(window, window.decorView).run {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }

    /** Carries out the bar's events on the selected tab: a side button's entry, or a long-press option. */
    internal fun onBarEvent(event: BrowserToolbarAction) {
        val tab = requireComponents.core.store.state.selectedTab ?: return
        val clipboard = requireComponents.clipboardHandler
        when (event) {
            is EntryTapped -> runEntry(event.entry, tab, requireContext(), findNavController())
            ContextualMenuOption.CopyURLToClipboard.event -> clipboard.text = tab.content.url
            ContextualMenuOption.PasteFromClipboard.event -> DejavuSearchFragment.open(findNavController(), tab.id, clipboard.text)
            ContextualMenuOption.LoadFromClipboard.event -> clipboard.extractURL()?.let { loadInTab(requireComponents, tab.id, it.toNormalizedUrl()) }
            OPEN_PAGE_INFO -> openDejavuMenu(findNavController(), DejavuMenu.Opening.PAGE_INFO)
            OPEN_SEARCH -> DejavuSearchFragment.open(findNavController(), tab.id)
        }
    }
}

/** A tap on the address field opens the search screen for the tab. */
private val OPEN_SEARCH = object : BrowserToolbarEvent {}

/** The page's start action opens the page info menu. */
private val OPEN_PAGE_INFO = object : BrowserToolbarEvent {}

/** The field's "More options" action (the last of the bar's end actions) opens the menu. */
private val MORE_OPTIONS = EntryTapped(MoreMenuEntry.BuiltIn(MoreMenuItem.Oak), Source.AddressBar.BrowserEnd)

private fun toolbarStoreFor(tab: TabSessionState?, onEvent: (BrowserToolbarAction) -> Unit) = BrowserToolbarStore(
    BrowserToolbarState(DisplayState(PageOrigin(R.string.search_hint, tab?.content?.title, tab?.content?.url, ContextualMenuOption.entries, OPEN_SEARCH),
        listOf(Action.ActionButtonRes(tab?.let { siteInfoPreview(it) }?.drawableResId ?: R.drawable.mozac_ic_lock_24, R.string.dejavu_page_info, onClick = OPEN_PAGE_INFO)),
        browserActionsEnd = listOf(Action.ActionButtonRes(R.drawable.mozac_ic_more_horizontal_round_24, R.string.content_description_menu, onClick = MORE_OPTIONS)))),
    listOf { _, next, action -> onEvent(action); next(action) },
)

@Composable
private fun BrowserScreen(store: BrowserToolbarStore, fragment: BrowserFragment) {
    val controller = fragment.findNavController()
    val components = components
    val session = components.core.store.observeAsComposableState { it.selectedTab?.engineState?.engineSession }.value
    val findShown = components.core.store.observeAsComposableState { it.selectedTabId }.value.let { it != null && it == FindInPage.tabId }
    val context = LocalContext.current
    val layout = currentBarsLayout()
    Column(Modifier.fillMaxSize()) {
        // A swipe away from the screen's edge on a bar opens the menu.
        val strip = remember { components.settings.isTabStripEnabled }
        if (strip || layout == BarsLayout.TOP) {
            Column(Modifier.statusBarRoomPadding()) {
                if (strip) BrowserTabStrip(fragment)
                if (layout == BarsLayout.TOP) Box(Modifier.toolbarVerticalGestures(remember { MoreMenuSwipeHandler(controller, true) })) { DejavuAddressBar(store) }
            }
        }
        Box(Modifier.weight(1f)) {
            val engineView = fragment.engineView
            AndroidView({ fragment.pageLayout }, Modifier.fillMaxSize())
            DisposableEffect(engineView, session) {
                session?.let(engineView::render)
                onDispose { engineView.release() }
            }
            LaunchedEffect(engineView) {
                val window = fragment.requireActivity().window
                val hidden = DejavuSettings[context].hideSystemBarsOverPages
                HideSystemBarsOverPagesBlock(fragment, hidden, engineView, window, HideAgainListener(Ref.BooleanRef(), window)).begin()
            }
        }
        if (findShown) FindInPageBar(session)
        ListenPlayer()
        Box(Modifier.toolbarVerticalGestures(remember { MoreMenuSwipeHandler(controller, false) })) { DejavuBottomBar(store, fragment::onBarEvent) }
    }
}

/**
 * While the screen shows, the selected tab gets an engine session through the engine when it has
 * none; its painted page is pictured for the tab zoom and saved as its thumbnail; a long press on a
 * link offers the link menu.
 */
private fun BrowserFragment.installPageFeatures() {
    val store = requireComponents.core.store
    PagePictures.engineView = WeakReference(engineView)
    viewLifecycleOwner.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (PagePictures.engineView?.get() === engineView) PagePictures.engineView = null
            }
        },
    )
    BrowserThumbnails(store, engineView, requireComponents.core.thumbnailStorage).start(viewLifecycleOwner)
    ContextMenuFeature(requireContext(), store, dejavuLinkMenuCandidates(requireContext())).start(viewLifecycleOwner)
    store.flowScoped(viewLifecycleOwner) { flow ->
        flow.map { state -> state.selectedTab?.takeIf { it.engineState.engineSession == null }?.id }
            .distinctUntilChanged()
            .collect { tabId -> tabId?.let { store.dispatch(EngineAction.CreateEngineSessionAction(it)) } }
    }
}

/** The tab strip over the page: its plus opens a new tab here; closing the last tab goes home. */
@Composable
private fun BrowserTabStrip(fragment: BrowserFragment) {
    val components = components
    TabStrip(
        onAddTabClick = { components.useCases.tabsUseCases.addTab("about:blank", selectTab = true) },
        onLastTabClose = { fragment.findNavController().navigate(NavGraphDirections.actionGlobalHome()) },
    )
}
