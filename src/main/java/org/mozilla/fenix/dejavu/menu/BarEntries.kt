package org.mozilla.fenix.dejavu.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import mozilla.components.browser.state.action.PageDisplayAction
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent.Source
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.NavGraphDirections
import mozilla.components.feature.listentopage.ListenAction
import org.mozilla.fenix.R
import org.mozilla.fenix.components.components
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.components.menu.OpenInAppFlow
import org.mozilla.fenix.components.menu.isBookmarked
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.browser.DejavuToolbarEvent
import org.mozilla.fenix.dejavu.browser.SavePage
import org.mozilla.fenix.dejavu.browser.SideButton
import org.mozilla.fenix.dejavu.browser.openDejavuMenu
import org.mozilla.fenix.dejavu.browser.tabOrShown
import org.mozilla.fenix.dejavu.home.ActionTargets
import org.mozilla.fenix.dejavu.home.appliesTo
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.home.HomeFragmentClickHandler

/** How a bar shows an entry: its [label], [icon], whether it can be used and whether it is on. */
class EntryLook(val label: String, @DrawableRes val icon: Int, val enabled: Boolean, val active: Boolean)

/** A bar's tap on [entry] from [source], for the toolbar to carry out on the shown tab. */
data class EntryTapped(val entry: MoreMenuEntry, val source: Source) : DejavuToolbarEvent

/** The tab actions that ask something (where to, which name, or a yes) before they run. */
private val ASKING = setOf(
    TabAction.MOVE_TO_WORKSPACE, TabAction.OPEN_IN_CONTAINER, TabAction.MOVE_TO_FOLDER,
    TabAction.NEW_FOLDER, TabAction.RENAME, TabAction.DELETE,
)

/** The tab actions that run on the shown tab itself ([runOnShownTab]) and the split ways, which open the menu's picker. */
private val ON_SHOWN_TAB = setOf(
    TabAction.SLEEP, TabAction.CLOSE, TabAction.DUPLICATE, TabAction.COPY_LINK,
    TabAction.SPLIT_VIEW, TabAction.SPLIT_TOP_AND_BOTTOM, TabAction.SPLIT_SIDE_BY_SIDE,
)

/** The tab actions a built-in item stands for, whose label and icon it shares. */
private fun actionsOf(item: MoreMenuItem): List<TabAction> = TabAction.entries.filter { getMenuItem(it) == item }

/** The tab action a built-in item stands for: of several, the one that applies to [targets]. */
private fun actionOf(item: MoreMenuItem, targets: ActionTargets = ActionTargets()): TabAction? =
    actionsOf(item).let { shared -> shared.firstOrNull { RowAction.BuiltIn(it).appliesTo(targets) } ?: shared.firstOrNull() }

/** Whether [item] can act on [targets]: an item of several actions only when one of them applies, as the home offers a row action; the split items open their picker. */
private fun appliesTo(item: MoreMenuItem, targets: ActionTargets): Boolean =
    actionsOf(item).let { shared -> shared.size == 1 || shared[0] in ON_SHOWN_TAB || shared.any { RowAction.BuiltIn(it).appliesTo(targets) } }

/** The tab action that [entry] runs through [ShownTabActionDialog]: its dialog, or the home's run of it. */
internal fun dialogActionOf(entry: MoreMenuEntry, targets: ActionTargets): TabAction? =
    ((entry as? MoreMenuEntry.Tab)?.action ?: (entry as? MoreMenuEntry.BuiltIn)?.let { actionOf(it.item, targets) })?.takeIf { it !in ON_SHOWN_TAB }

/** The look of [entry] for a tab in [state]. */
@Composable
internal fun look(entry: MoreMenuEntry, state: MoreMenuState): EntryLook = when (entry) {
    MoreMenuEntry.Home -> EntryLook(stringResource(R.string.dejavu_bar_home), R.drawable.mozac_ic_home_24, true, false)
    MoreMenuEntry.Search -> EntryLook(stringResource(R.string.dejavu_search_hint), R.drawable.dejavu_ic_search_24, true, false)
    is MoreMenuEntry.Custom -> EntryLook(entry.action.name, R.drawable.mozac_ic_lightning_24, state.isWebPage, false)
    is MoreMenuEntry.Tab -> EntryLook(stringResource(entry.action.label), entry.action.icon, true, false)
    is MoreMenuEntry.BuiltIn -> when (entry.item) {
        MoreMenuItem.BACK -> EntryLook(stringResource(R.string.dejavu_back), R.drawable.mozac_ic_back_24, state.canGoBack, false)
        MoreMenuItem.READER_VIEW ->
            EntryLook(stringResource(R.string.dejavu_page_info_reader_view), R.drawable.mozac_ic_reader_summarize_20, state.isReaderable, state.isInReaderView)
        MoreMenuItem.NEW_TAB -> EntryLook(stringResource(R.string.mozac_browser_menu_new_tab), R.drawable.mozac_ic_plus_24, true, false)
        MoreMenuItem.FORWARD -> EntryLook(stringResource(R.string.dejavu_menu_forward), R.drawable.mozac_ic_forward_24, state.canGoForward, false)
        MoreMenuItem.REFRESH -> EntryLook(stringResource(R.string.browser_menu_refresh), R.drawable.dejavu_ic_refresh_24, true, state.isLoading)
        MoreMenuItem.FIND_IN_PAGE -> EntryLook(stringResource(R.string.find_in_page_hint), R.drawable.mozac_ic_search_24, !state.isPdf, false)
        MoreMenuItem.DESKTOP_SITE ->
            EntryLook(stringResource(R.string.dejavu_menu_desktop_site), R.drawable.mozac_ic_device_desktop_24, state.isWebPage, state.isDesktopMode)
        MoreMenuItem.TRANSLATE ->
            EntryLook(stringResource(R.string.dejavu_menu_translate), R.drawable.mozac_ic_translate_24, state.canTranslate, state.isTranslated)
        MoreMenuItem.EXTENSIONS -> EntryLook(stringResource(R.string.dejavu_extensions), R.drawable.mozac_ic_extension_24, true, false)
        MoreMenuItem.SAVE_AS_PDF -> EntryLook(stringResource(R.string.dejavu_menu_save_as_pdf), R.drawable.mozac_ic_save_file_24, state.isWebPage, false)
        MoreMenuItem.OPEN_IN_APP -> EntryLook(stringResource(R.string.dejavu_menu_open_in_app), R.drawable.mozac_ic_external_link_24, state.hasExternalApp, false)
        MoreMenuItem.SAVE_PAGE -> EntryLook(stringResource(R.string.dejavu_feature_save_page), R.drawable.dejavu_ic_save_page_24, state.isWebPage, false)
        MoreMenuItem.LISTEN_TO_PAGE ->
            EntryLook(stringResource(R.string.dejavu_listen_to_page), R.drawable.mozac_ic_listen_to_page_24, state.isWebPage, false)
        MoreMenuItem.Elm, MoreMenuItem.Lumen -> EntryLook(stringResource(R.string.dejavu_clear), R.drawable.mozac_ic_delete_24, true, false)
        MoreMenuItem.Oak -> EntryLook(stringResource(R.string.content_description_menu), R.drawable.mozac_ic_more_horizontal_round_24, true, false)
        else -> {
            val action = actionOf(entry.item)!!
            val active = when (entry.item) {
                MoreMenuItem.BOOKMARK_PAGE -> state.isBookmarked
                MoreMenuItem.SPLIT_VIEW -> state.isSplit
                MoreMenuItem.PIN_TAB -> state.isPinned
                MoreMenuItem.ESSENTIAL_TAB -> state.isEssential
                else -> false
            }
            val enabled = when (entry.item) {
                MoreMenuItem.RESET_PINNED_URL -> state.isPinChanged
                MoreMenuItem.REPLACE_PINNED_URL -> state.isPinned
                MoreMenuItem.SPLIT_TOP_AND_BOTTOM -> SplitOrientation.TOP_AND_BOTTOM in state.splitWays
                MoreMenuItem.SPLIT_SIDE_BY_SIDE -> SplitOrientation.SIDE_BY_SIDE in state.splitWays
                else -> !state.isDeviceTab && appliesTo(entry.item, state.targets)
            }
            EntryLook(stringResource(action.label), action.icon, enabled, active)
        }
    }
}

/**
 * Carries out a bar's tap on [entry]: a tab action run through [ShownTabActionDialog] goes to
 * [navigate] (but one that asks first, on a device's tab), and everything else (the menu entry too)
 * goes to the toolbar as [EntryTapped].
 */
internal fun tap(
    entry: MoreMenuEntry,
    state: MoreMenuState,
    source: Source,
    onToolbarEvent: (BrowserToolbarEvent) -> Unit,
    navigate: (TabAction) -> Unit,
) {
    val action = dialogActionOf(entry, state.targets)
    when {
        action != null && !(action in ASKING && state.isDeviceTab) -> navigate(action)
        else -> onToolbarEvent(EntryTapped(entry, source))
    }
}

/** Carries out on the shown [tab] an entry that [tap] handed on as [EntryTapped]. */
internal fun runEntry(entry: MoreMenuEntry, tab: TabSessionState, context: Context, controller: NavController) {
    val components = context.components
    when (entry) {
        MoreMenuEntry.BuiltIn(MoreMenuItem.SAVE_PAGE) -> SavePage.start(context, tab)
        // Clear (Lumen also quits): the chosen data, asked for on the home once the tab zooms out.
        MoreMenuEntry.BuiltIn(MoreMenuItem.Elm), MoreMenuEntry.BuiltIn(MoreMenuItem.Lumen) -> {
            val actions = MenuActions(context, components, MenuStore(), WorkspaceRepository.get(context), DejavuSettings[context], tab, controller, {}, null)
            RunFromPage(actions, entry == MoreMenuEntry.BuiltIn(MoreMenuItem.Lumen)) {}()
        }
        MoreMenuEntry.BuiltIn(MoreMenuItem.NEW_TAB) -> runEntry(MoreMenuEntry.Search, tab, context, controller)
        MoreMenuEntry.BuiltIn(MoreMenuItem.FORWARD) -> components.useCases.sessionUseCases.goForward(tab.id)
        MoreMenuEntry.BuiltIn(MoreMenuItem.REFRESH) -> components.useCases.sessionUseCases.reload(tab.id)
        MoreMenuEntry.BuiltIn(MoreMenuItem.FIND_IN_PAGE) -> components.runPageAction(tab, controller) { it.findInPage() }
        MoreMenuEntry.BuiltIn(MoreMenuItem.DESKTOP_SITE) -> components.useCases.sessionUseCases.requestDesktopSite(!tab.content.desktopMode, tab.id)
        MoreMenuEntry.BuiltIn(MoreMenuItem.TRANSLATE) -> components.core.store.dispatch(PageDisplayAction.TranslateAction(tab.id))
        MoreMenuEntry.BuiltIn(MoreMenuItem.EXTENSIONS) -> HomeFragmentClickHandler { controller }.onExtensions()
        MoreMenuEntry.BuiltIn(MoreMenuItem.SAVE_AS_PDF) -> components.useCases.sessionUseCases.saveToPdf(tab.id)
        MoreMenuEntry.BuiltIn(MoreMenuItem.OPEN_IN_APP) -> openInApp(context, tab.content.url)
        MoreMenuEntry.Home -> controller.navigate(NavGraphDirections.actionGlobalHome())
        MoreMenuEntry.Search -> controller.navigate(NavGraphDirections.actionGlobalHome(focusOnAddressBar = true))
        MoreMenuEntry.BuiltIn(MoreMenuItem.Oak) -> openDejavuMenu(controller)
        MoreMenuEntry.BuiltIn(MoreMenuItem.BACK) -> components.useCases.sessionUseCases.goBack(tab.id)
        MoreMenuEntry.BuiltIn(MoreMenuItem.LISTEN_TO_PAGE) -> with(components.core.listenStore) {
            dispatch(ListenAction.TabSelected(tab.id))
            dispatch(ListenAction.Controls.PlayPauseClicked)
        }
        // The split entries open the menu's picker of the tab to split with.
        MoreMenuEntry.BuiltIn(MoreMenuItem.SPLIT_VIEW), MoreMenuEntry.BuiltIn(MoreMenuItem.SPLIT_TOP_AND_BOTTOM), MoreMenuEntry.BuiltIn(MoreMenuItem.SPLIT_SIDE_BY_SIDE) -> {
            // Tapped in the menu's grid, the closing menu is still the destination: it gives way first.
            controller.popBackStack(R.id.browserFragment, false)
            openDejavuMenu(controller, split = getSplitWay((entry as MoreMenuEntry.BuiltIn).item) ?: SplitOrientation.SIDE_BY_SIDE)
        }
        is MoreMenuEntry.BuiltIn -> actionOf(entry.item)?.let { runOnShownTab(it, context, controller, tab) }
        is MoreMenuEntry.Tab -> runOnShownTab(entry.action, context, controller, tab)
        is MoreMenuEntry.Custom -> WorkspaceRepository.get(context).let { repository ->
            DejavuTabCommands(context, components, repository, DejavuSettings[context], tab).runCustomAction(entry.action, repository.state.value)
        }
    }
}

/** Opens [url] in another app that handles it, if there is one. */
internal fun openInApp(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val app = context.packageManager.queryIntentActivities(intent, 0).firstOrNull { it.activityInfo.packageName != context.packageName } ?: return
    context.startActivity(intent.setPackage(app.activityInfo.packageName))
}

/**
 * The tab [tabId] (or the selected one) with the menu state the bar shows for it; null for none.
 * Whether its page is bookmarked is read again when [asking], the action the bar runs, changes.
 */
@Composable
internal fun rememberBarTab(tabId: String?, asking: TabAction? = null): BarTab? {
    val context = LocalContext.current
    val store = components.core.store
    val parts by store.observeAsComposableState { state -> state.tabOrShown(tabId)?.let(::BarTabParts) }
    val workspaces by remember(context) { WorkspaceRepository.get(context) }.state.collectAsState()
    val appStore = components.appStore
    val openInApp by remember { org.mozilla.fenix.components.menu.OpenInAppFlow(appStore.stateFlow) }.collectAsState(false)
    val current = parts ?: return null
    val tab = store.state.tabOrShown(current.id) ?: return null
    val bookmarks = components.core.bookmarksStorage
    val bookmarked by produceState(false, current.url, asking) { value = isBookmarked(bookmarks, current.url) }
    return remember(current, workspaces, openInApp, bookmarked) {
        val pin = workspaces.pinOf(current.id)
        val targets = workspaces.shownTargets(tab)
        val split = workspaces.splitOf(current.id) != null
        BarTab(
            tab,
            MoreMenuState(
                canGoBack = current.canGoBack,
                canGoForward = current.canGoForward,
                isLoading = current.loading,
                isBookmarked = bookmarked,
                isDesktopMode = current.desktopMode,
                isPinned = pin != null,
                isEssential = pin?.essential == true,
                isPinChanged = RowAction.BuiltIn(TabAction.RESET_PIN).appliesTo(targets),
                isSplit = split,
                isPrivate = current.private,
                hasExternalApp = openInApp,
                canTranslate = current.url.startsWith("http"),
                isTranslated = current.isTranslated,
                isReaderable = current.readerable,
                isInReaderView = current.inReaderView,
                isWebPage = current.url.startsWith("http"),
                isPdf = current.isPdf,
                isDeviceTab = workspaces.isDeviceWorkspace(workspaces.workspaceOf(current.id)),
                splitWays = if (split || current.private) emptyList() else SplitOrientation.entries,
                targets = targets,
            ),
        )
    }
}

/**
 * Runs [action] on the bar's [tab] through [ShownTabActionDialog], asking first what it needs;
 * shows nothing while [action] is null. [onDismiss] runs when it is done or cancelled.
 */
@Composable
internal fun AskingDialog(tab: BarTab, action: TabAction?, onDismiss: () -> Unit) {
    val activity = LocalContext.current as? HomeActivity
    if (action != null && activity != null) ShownTabActionDialog(action, tab.tab, activity.navController, onDismiss)
}

/** The actions bar below the pages, acting on the selected tab. */
@Composable
internal fun DejavuActionsBars(onInteraction: (BrowserToolbarEvent) -> Unit) = DejavuActionsBar(onInteraction, null)

/**
 * The actions bar below the pages: the entries set up for it, as round buttons acting on the
 * tab [tabId] (null: the selected one); their events go to [onInteraction].
 */
@Composable
internal fun DejavuActionsBar(onInteraction: (BrowserToolbarEvent) -> Unit, tabId: String?) {
    val context = LocalContext.current
    val appComponents = components
    val settings = remember { readOnMainThread(appComponents) { DejavuSettings[context] } }
    val keys by settings.actionsBarKeys.collectAsState()
    val customActions by settings.customActions.collectAsState()
    val askingFor = remember { mutableStateOf<TabAction?>(null) }
    val tab = rememberBarTab(tabId, askingFor.value) ?: return
    val entries = remember(keys, customActions) { keys.mapNotNull { ActionsBarLayout.entryOf(it, customActions) } }
    val onBrowse = { onInteraction(EntryTapped(MoreMenuEntry.Search, Source.ActionsBar)) }
    Surface(color = MaterialTheme.colorScheme.surfaceContainer) {
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            entries.forEach { entry ->
                SideButton(entry, tab, Source.ActionsBar, onInteraction, onBrowse) { askingFor.value = it }
            }
        }
    }
    AskingDialog(tab, askingFor.value) { askingFor.value = null }
}
