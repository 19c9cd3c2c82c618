/*
 * Builds the Compose address bar. It is a row with optional side buttons around a pill-shaped
 * field that shows the page title and domain, a container button and the end actions.
 * DejavuAddressBar reads the toolbar store and the browser store for the selected page, and hands
 * off to DejavuSplitAddressBar when the selected tab belongs to the split being shown. The split
 * bar draws one field per page, and only the focused field is wired to the toolbar store. Side
 * buttons come from settings through rememberSideButtons, and a pending action from a side button
 * is held in AddressBarRow state until AskingDialog clears it.
 */
package org.mozilla.fenix.dejavu.browser

import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.SecurityInfo
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.compose.browser.toolbar.ActionContainer
import mozilla.components.compose.browser.toolbar.concept.Action
import mozilla.components.compose.browser.toolbar.concept.PageOrigin.Companion.ContextualMenuOption
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarMenu
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import mozilla.components.lib.state.ext.observeAsComposableState
import mozilla.components.support.ktx.kotlin.isContentUrl
import mozilla.components.support.utils.ClipboardHandler
import org.mozilla.fenix.R
import org.mozilla.fenix.components.components
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.getDrawable
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.TipGesture
import org.mozilla.fenix.dejavu.discover.TipHost
import org.mozilla.fenix.dejavu.discover.TipScreen
import org.mozilla.fenix.dejavu.discover.isNewAmong
import org.mozilla.fenix.dejavu.discover.newDot
import org.mozilla.fenix.dejavu.discover.rememberUnseenNewThings
import org.mozilla.fenix.dejavu.discover.tipTarget
import org.mozilla.fenix.dejavu.home.displayTitle
import org.mozilla.fenix.dejavu.home.titleOf
import org.mozilla.fenix.dejavu.menu.ActionsBarLayout
import org.mozilla.fenix.dejavu.menu.AskingDialog
import org.mozilla.fenix.dejavu.menu.BarTab
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.look
import org.mozilla.fenix.dejavu.menu.readOnMainThread
import org.mozilla.fenix.dejavu.menu.rememberBarTab
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.ui.DejavuDropdownMenu
import org.mozilla.fenix.dejavu.ui.LocalPopupTheme
import org.mozilla.fenix.dejavu.ui.TapIcon
import org.mozilla.fenix.dejavu.ui.rememberIconTaps
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components
import mozilla.components.browser.toolbar.R as toolbarR
import mozilla.components.ui.icons.R as iconsR

/**
 * The address bar: the configurable start button, the content lane,
 * and the configurable end button in the mirrored slot. [content] owns
 * the center lane and receives the padding that keeps it clear of the
 * side buttons.
 */
@Composable
fun AddressBarRow(
    buttons: SideButtons,
    tabId: String?,
    onToolbarEvent: (BrowserToolbarEvent) -> Unit,
    onBrowse: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (contentPadding: PaddingValues) -> Unit
) {
    val start = buttons.start
    val end = buttons.end
    // Holds the action a side button asked to confirm, with null meaning no dialog. Both side
    // buttons write it through onPending, and the dialog's dismiss callback resets it to null.
    val askingFor = remember { mutableStateOf<TabAction?>(null) }

    // A bar tab is resolved only when at least one side button is configured. With neither button,
    // barTab stays null and neither the buttons nor the dialog are composed.
    val barTab = if (start != null || end != null) {
        rememberBarTab(tabId, askingFor.value)
    } else {
        null
    }

    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // barTab is non-null whenever a side button exists, so this test in practice depends only
        // on start. The start button sits 16dp from the bar's edge.
        if (start != null && barTab != null) {
            Spacer(modifier = Modifier.width(16.dp))
            SideButton(
                entry = start,
                tab = barTab,
                source = BrowserToolbarEvent.Source.AddressBar.BrowserStart,
                onToolbarEvent = onToolbarEvent,
                onBrowse = onBrowse,
                onPending = { askingFor.value = it },
            )
        }
        // weight(1f) gives the content lane all the width left after the side buttons and their
        // spacers.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // The lane gets 8dp of padding toward a side button and 16dp toward a bare edge. For
            // example, a start button and no end button give start=8dp and end=16dp, so the field
            // ends 16dp from the edge.
            content(
                PaddingValues(
                    start = if (start != null) {
                        8.dp
                    } else {
                        16.dp
                    },
                    end = if (end != null) {
                        8.dp
                    } else {
                        16.dp
                    }
                )
            )
        }
        // This mirrors the start slot: the button comes first, then a 16dp spacer to the edge.
        if (end != null && barTab != null) {
            SideButton(
                entry = end,
                tab = barTab,
                source = BrowserToolbarEvent.Source.AddressBar.BrowserEnd,
                onToolbarEvent = onToolbarEvent,
                onBrowse = onBrowse,
                onPending = { askingFor.value = it },
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
    // The dialog is composed whenever a bar tab exists. It receives the current askingFor value
    // and closes by resetting it to null.
    if (barTab != null) {
        AskingDialog(barTab, askingFor.value) { askingFor.value = null }
    }
}

/**
 * The pill-shaped page field: the page origin action at the start, the
 * title with its domain in the middle and the end actions at the end.
 */
@Composable
fun AddressField(
    title: String,
    titleColoring: Boolean,
    url: String?,
    loading: Boolean,
    pageOriginAction: Action?,
    endActions: List<Action>,
    onInteraction: (BrowserToolbarEvent) -> Unit,
    modifier: Modifier,
) {
    val shape = CircleShape
    val surfaceContainerHigh = MaterialTheme.colorScheme.surfaceContainerHigh
    // The field is 48dp tall and clipped to CircleShape before its background is drawn, so the
    // background forms a pill. The 4dp inner padding keeps the icons off the rounded ends.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(shape)
            .background(surfaceContainerHigh)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 48dp slot keeps the title in the same place whether pageOriginAction is present
        // or not. With null, listOfNotNull yields an empty list and the slot stays empty.
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            ActionContainer(listOfNotNull(pageOriginAction), onInteraction)
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // clearAndSetSemantics removes the title and domain text from the accessibility tree.
            // Accessibility services then see only the semantics set through the caller's
            // modifier.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clearAndSetSemantics {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // titleColoring is true when the caller's title is the hint. The hint is drawn in
                // onSurfaceVariant, and a real title in onSurface.
                val contentColor = if (titleColoring) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
                TitleAndDomain(
                    title = title,
                    contentColor = contentColor,
                    domain = if (url != null) domainOf(url) else null,
                    loading = loading
                )
            }
        }
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            ActionContainer(endActions, onInteraction)
        }
    }
}

/**
 * The address bar for the selected page. A page shown in a split screen
 * gets [DejavuSplitAddressBar] instead.
 */
@Composable
fun DejavuAddressBar(store: BrowserToolbarStore) {
    // The split bar is used only when a split is shown and the selected tab is one of its pages. A
    // selected tab outside the split gets the ordinary bar below, and the early return skips
    // everything after it.
    val shown = SplitScreen.shown
    val focused by components.core.store.observeAsComposableState { it.selectedTabId }
    if (shown != null && focused in shown.tabIds) {
        DejavuSplitAddressBar(store, shown)
        return
    }
    val buttons = rememberSideButtons()
    val pageOriginState = store.observeAsComposableState { it.displayState.pageOrigin }
    val endActionsState = store.observeAsComposableState { it.displayState.pageActionsEnd }
    val hint = stringResource(pageOriginState.value.hint)
    // The title falls back in order: the URL text if it is non-blank, then the page title if
    // non-blank, then the hint. For example, a null URL and an empty title give the hint, and
    // titleColoring becomes true.
    val titleText = pageOriginState.value.url?.toString()?.takeIf { !it.isBlank() }
        ?: pageOriginState.value.title?.takeIf { !it.isBlank() }
        ?: hint
    // The URL and loading flag come from the browser store's selected tab, not from the toolbar
    // store. The domain and the loading colours therefore follow the browser state directly.
    val selected = components.core.store.observeAsComposableState { it.selectedTab }
    val haptics = LocalHapticFeedback.current
    val longPressShown = remember { mutableStateOf(false) }
    val popupTheme = shownPopupTheme()
    val layout = buttons.layout
    val pageInfoLabel = stringResource(R.string.dejavu_page_info)
    val menuLabel = stringResource(R.string.content_description_menu)
    // This custom action reads the first start page action at the moment it runs. It dispatches
    // that action's onClick only if it is an ActionButtonRes carrying a BrowserToolbarEvent. It
    // reports true even when nothing was dispatched.
    val pageInfoAction = CustomAccessibilityAction(pageInfoLabel) {
        val onClick = (store.state.displayState.pageActionsStart.firstOrNull() as? Action.ActionButtonRes)?.onClick
        if (onClick is BrowserToolbarEvent) store.dispatch(onClick)
        true
    }
    // This action works the same way, using the last browser end action.
    val menuAction = CustomAccessibilityAction(menuLabel) {
        val onClick = (store.state.displayState.browserActionsEnd.lastOrNull() as? Action.ActionButtonRes)?.onClick
        if (onClick is BrowserToolbarEvent) store.dispatch(onClick)
        true
    }
    // listOfNotNull drops the menu action when an actions bar is present, so only the page info
    // action remains.
    val accessibilityActions = listOfNotNull(
        pageInfoAction,
        /* The actions bar has its own menu button. */
        if (layout.hasActionsBar) null else menuAction,
    )
    // The same callback serves a tap on the field and a Search side button. It
    // dispatches the page origin's onClick only when one is set.
    val onMenu: () -> Unit = { pageOriginState.value.onClick?.let { store.dispatch(it) } }
    val hasActionsBar = layout.hasActionsBar
    val top = layout == BarsLayout.TOP
    // The tip swipe points down (dy 22) for a top bar and up (dy -22) otherwise, matching the
    // string resource chosen. The flag passed is true only without an actions bar, the same
    // condition that shows TipHost below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .tipTarget(
                Tip.PAGE_MENU,
                TipGesture.Swipe(dy = if (top) 22.dp else (-22).dp),
                !hasActionsBar,
                if (top) R.string.dejavu_tip_menu_down else R.string.dejavu_tip_menu_up,
            ),
    ) {
        AddressBarRow(
            buttons = buttons,
            tabId = null,
            onToolbarEvent = { store.dispatch(it) },
            onBrowse = onMenu,
        ) { padding ->
            val tab = selected.value ?: return@AddressBarRow
            DejavuAddressBarContent(
                padding = padding,
                styling = Modifier
                    .semantics { customActions = accessibilityActions }
                    .combinedClickable(
                        onLongClick = {
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                            longPressShown.value = true
                        },
                        onClick = onMenu,
                    ),
                editText = titleText,
                previousEditText = hint,
                tab = tab,
                endActions = endActionsState.value,
                onEvent = { store.dispatch(it) },
            )
        }
        // The popup theme is provided only around the menu. Choosing an option and dismissing the
        // menu both simply reset longPressShown.
        CompositionLocalProvider(LocalPopupTheme provides popupTheme) {
            LongPressMenu(
                expanded = longPressShown.value,
                options = pageOriginState.value.contextualMenuOptions,
                onClick = {
                    longPressShown.value = false
                    store.dispatch(it.event)
                },
                onDismiss = { longPressShown.value = false },
            )
        }
        if (!hasActionsBar) {
            TipHost(TipScreen.PAGE, true)
        }
    }
}

/**
 * A static address bar showing [tab], for previews of pages that are not
 * selected.
 */
@Composable
fun DejavuAddressBarPreview(tab: TabSessionState) {
    val hint = stringResource(R.string.search_hint)
    // The title comes from the workspace repository's stored title when a repository and its state
    // exist, and otherwise from tab.displayTitle.
    val stored = WorkspaceRepository.instance?.state?.value?.let { it.titleOf(tab) } ?: tab.displayTitle
    // A blank title or an about:home page falls back to the search hint. For example, an
    // about:home tab whose title is non-blank still shows the hint, drawn with hint colouring.
    val title = stored.takeIf { !it.isBlank() && tab.content.url != "about:home" } ?: hint
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
    ) {
        // Every callback is a no-op, so the preview never dispatches anything. The end slot holds
        // at most the site info preview.
        AddressBarRow(
            buttons = rememberSideButtons(),
            tabId = tab.id,
            onToolbarEvent = {},
            onBrowse = {},
        ) { padding -> DejavuAddressBarContentLayout(title, hint, tab)(padding) }
    }
}

/**
 * The address bar of a split screen: one field per shown page, stacked
 * for a top-and-bottom split and side by side otherwise. Only the focused
 * page's field is live; tapping another one focuses its page.
 */
@Composable
fun DejavuSplitAddressBar(store: BrowserToolbarStore, split: ShownSplit) {
    val buttons = rememberSideButtons()
    val pageOriginState = store.observeAsComposableState { it.displayState.pageOrigin }
    val endActionsState = store.observeAsComposableState { it.displayState.pageActionsEnd }
    val hint = stringResource(pageOriginState.value.hint)
    val webStore = components.core.store
    // Split ids that no longer match a tab are dropped. A closed page therefore leaves fewer
    // fields rather than an empty one.
    val splitTabs = webStore.observeAsComposableState { state ->
        split.tabIds.mapNotNull { state.findTab(it) }
    }
    val focusedId = webStore.observeAsComposableState { it.selectedTabId }
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current
    val longPressShown = remember { mutableStateOf(false) }
    val popupTheme = shownPopupTheme()
    val focusLabel = stringResource(R.string.dejavu_split_focus)
    // Only a top-and-bottom split stacks the fields. Every other orientation lays them out side by
    // side.
    val stacked = split.orientation == SplitOrientation.TOP_AND_BOTTOM
    val tabs = splitTabs.value
    val onMenu: () -> Unit = { pageOriginState.value.onClick?.let { store.dispatch(it) } }
    val onToolbarEvent: (BrowserToolbarEvent) -> Unit = { store.dispatch(it) }

    // This local composable captures the outer state, so every page shares one long-press flag,
    // one toolbar store and one focus observation.
    @Composable
    fun Page(tab: TabSessionState, modifier: Modifier) {
        val focused = tab.id == focusedId.value
        // The focused page takes its title from the toolbar store, as DejavuAddressBar does. The
        // other pages use the stored title with the same blank and about:home fallback as the
        // preview.
        val title = if (focused) {
            pageOriginState.value.url?.toString()?.takeIf { !it.isBlank() }
                ?: pageOriginState.value.title?.takeIf { !it.isBlank() }
                ?: hint
        } else {
            val stored = WorkspaceRepository.instance?.state?.value?.let { it.titleOf(tab) } ?: tab.displayTitle
            stored.takeIf { !it.isBlank() && tab.content.url != "about:home" } ?: hint
        }
        // Selecting the tab changes selectedTabId. Because focusedId observes that value, the bar
        // recomposes with this page focused.
        val select: () -> Unit = { context.components.useCases.tabsUseCases.selectTab(tab.id) }
        val dim = Modifier.alpha(if (focused) 1f else 0.55f)
        // The field's own description is the title, and selected marks the focused page. The click
        // label is the hint on the focused page and the focus label on the others.
        val clickable = Modifier
            .semantics {
                contentDescription = title
                selected = focused
            }
            .combinedClickable(
                onClickLabel = if (focused) hint else focusLabel,
                onLongClick = {
                    if (focused) {
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        longPressShown.value = true
                    } else {
                        select()
                    }
                },
                onClick = { if (focused) onMenu() else select() },
            )
        val action = containerAction(tab.id)
        // Unfocused pages show only a site info preview. Any interaction with their actions is
        // turned into selecting the page, and the event itself is dropped.
        val endActions = if (focused) {
            endActionsState.value
        } else {
            listOfNotNull(siteInfoPreview(tab))
        }
        val onInteraction: (BrowserToolbarEvent) -> Unit = if (focused) {
            onToolbarEvent
        } else {
            { _ -> select() }
        }
        // In a stacked split each page is a bare SplitPageRow. The side buttons come from the
        // single outer AddressBarRow composed around the column, and the return skips the
        // side-by-side layout.
        if (stacked) {
            SplitPageRow(
                title = title,
                titleColoring = title == hint,
                url = tab.content.url,
                loading = tab.content.loading,
                pageOriginAction = action,
                endActions = endActions,
                onInteraction = onInteraction,
                modifier = modifier.then(dim).then(clickable),
            )
            return
        }
        // In a side-by-side split each page has its own side buttons. A side button on an
        // unfocused page first selects that page and then forwards the event, unlike
        // onInteraction, which only selects.
        val rowEvent: (BrowserToolbarEvent) -> Unit = if (focused) {
            onToolbarEvent
        } else {
            { event ->
                context.components.useCases.tabsUseCases.selectTab(tab.id)
                onToolbarEvent(event)
            }
        }
        AddressBarRow(
            buttons = buttons,
            tabId = tab.id,
            onToolbarEvent = rowEvent,
            onBrowse = { if (focused) onMenu() else select() },
            modifier = modifier.then(dim),
        ) { padding ->
            AddressField(
                title = title,
                titleColoring = title == hint,
                url = tab.content.url,
                loading = tab.content.loading,
                pageOriginAction = action,
                endActions = endActions,
                onInteraction = onInteraction,
                modifier = clickable.padding(padding),
            )
        }
    }

    // A stacked split needs room for two rows, so the bar grows from 64dp to 100dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (stacked) 100.dp else 64.dp),
    ) {
        if (stacked) {
            // A single row carries the side buttons for all pages. The pages share the column's
            // height equally through weight(1f), so two pages get 50dp each.
            AddressBarRow(
                buttons = buttons,
                tabId = null,
                onToolbarEvent = onToolbarEvent,
                onBrowse = onMenu,
            ) { padding ->
                Column(modifier = Modifier.padding(padding)) {
                    tabs.forEach { tab ->
                        Page(tab, Modifier.weight(1f).fillMaxWidth())
                    }
                }
            }
        } else {
            Row(modifier = Modifier.fillMaxSize()) {
                tabs.forEachIndexed { index, tab ->
                    // The split fraction sizes the first page, the second takes the rest.
                    val fraction = if (index == 0) split.fraction else 1f - split.fraction
                    // For example, a fraction of 0.6 gives the pages weights 0.6 and 0.4 of the
                    // row's width.
                    Box(
                        modifier = Modifier
                            .weight(fraction)
                            .fillMaxHeight(),
                    ) {
                        Page(tab, Modifier.fillMaxSize())
                    }
                }
            }
        }
        // There is one shared menu for the whole split, and only the focused page can open it.
        CompositionLocalProvider(LocalPopupTheme provides popupTheme) {
            LongPressMenu(
                expanded = longPressShown.value,
                options = pageOriginState.value.contextualMenuOptions,
                onClick = {
                    longPressShown.value = false
                    store.dispatch(it.event)
                },
                onDismiss = { longPressShown.value = false },
            )
        }
    }
}

/**
 * The long-press menu of the address field. Clipboard options are only
 * offered while the clipboard holds something they can use.
 */
@Composable
fun LongPressMenu(
    expanded: Boolean,
    options: List<ContextualMenuOption>,
    onClick: (ContextualMenuOption) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The clipboard handler is remembered per context, so it is rebuilt only if the context
    // changes.
    val clipboard = remember(context) { ClipboardHandler(context) }
    // The list is recomputed only when options or expanded change. The clipboard is therefore
    // checked when the menu opens, not while it stays open, and a collapsed menu always gets an
    // empty list.
    val visible = remember(options, expanded) {
        if (!expanded) {
            emptyList()
        } else {
            // The when has no else branch, so it must name every ContextualMenuOption. Copying is
            // always offered, pasting needs text on the clipboard, and loading needs a URL there.
            options.filter { option ->
                when (option) {
                    ContextualMenuOption.CopyURLToClipboard -> true
                    ContextualMenuOption.PasteFromClipboard -> clipboard.containsText()
                    ContextualMenuOption.LoadFromClipboard -> clipboard.containsURL()
                }
            }
        }
    }
    // The dropdown opens only when it is expanded and at least one option passed the clipboard
    // checks.
    DejavuDropdownMenu(expanded && visible.isNotEmpty(), onDismiss) {
        visible.forEach { option ->
            DropdownMenuItem(
                text = { Text(stringResource(option.textId)) },
                onClick = { onClick(option) },
            )
        }
    }
}

/**
 * A round button beside the address field for a configured menu [entry].
 */
@Composable
internal fun SideButton(
    entry: MoreMenuEntry,
    tab: BarTab,
    source: BrowserToolbarEvent.Source,
    onToolbarEvent: (BrowserToolbarEvent) -> Unit,
    onBrowse: () -> Unit,
    onPending: (TabAction) -> Unit,
) {
    val state = tab.state
    // look derives the label, icon, enabled state and active state from the entry and the tab's
    // current state.
    val look = look(entry, state)
    val active = look.active
    val scheme = MaterialTheme.colorScheme
    val taps = rememberIconTaps()
    val newAmong = entry.isNewAmong(rememberUnseenNewThings(), true)
    // The tap animation runs before the entry is performed: Search browses, and a confirmation
    // request goes through onPending up to AddressBarRow's dialog.
    val onClick = DejavuAddressBarSideButtonTap(taps, entry, onBrowse, state, source, onToolbarEvent, onPending)
    // An active entry uses the secondaryContainer colours. A disabled entry cannot be clicked and
    // is drawn at 0.38 alpha.
    Box(
        modifier = Modifier
            .size(48.dp)
            // The label is set outside the new-dot, so the button is announced by its label.
            .semantics { contentDescription = look.label; selected = active }
            .newDot(newAmong, 6.dp)
            .clip(CircleShape)
            .background(if (active) scheme.secondaryContainer else scheme.surfaceContainerHigh)
            .clickable(enabled = look.enabled, role = Role.Button, onClick = onClick)
            .alpha(if (look.enabled) 1f else 0.38f),
        contentAlignment = Alignment.Center,
    ) {
        TapIcon(
            look.icon,
            taps,
            if (active) scheme.onSecondaryContainer else scheme.onSurface,
            Modifier.size(22.dp),
        )
    }
}

/**
 * One page's field in a stacked split: like [AddressField] without the
 * pill background.
 */
@Composable
fun SplitPageRow(
    title: String,
    titleColoring: Boolean,
    url: String,
    loading: Boolean,
    pageOriginAction: Action?,
    endActions: List<Action>,
    onInteraction: (BrowserToolbarEvent) -> Unit,
    modifier: Modifier,
) {
    // The row sets no height or background. Its size comes from the weight the stacked column
    // passes in through the modifier.
    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            ActionContainer(listOfNotNull(pageOriginAction), onInteraction)
        }
        // The text column takes the width between the two 48dp action slots. It needs only end
        // padding, because the start slot already spaces it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
                .clearAndSetSemantics {},
        ) {
            val contentColor = if (titleColoring) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.onSurface
            }
            TitleAndDomain(
                title = title,
                contentColor = contentColor,
                domain = domainOf(url),
                loading = loading
            )
        }
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            ActionContainer(endActions, onInteraction)
        }
    }
}

/**
 * The page title, with the [domain] tinted inside it while it is part of
 * the title, or on a second line below it otherwise.
 */
@Composable
fun TitleAndDomain(
    title: String,
    contentColor: Color,
    domain: String?,
    loading: Boolean,
) {
    // The domain is shown inline only when the title contains it, ignoring case. For example, a
    // title containing A.b and the domain a.b match, while a title without it puts a.b on a second
    // line.
    val domainInTitle = if (domain == null || !title.contains(domain, ignoreCase = true)) null else domain
    // A remembered one-slot array holds the latest text layout. Writing to it from onTextLayout
    // does not trigger recomposition, and the loadingColors lambda reads it later.
    val layout = remember { arrayOfNulls<TextLayoutResult>(1) }
    val bodyMedium = MaterialTheme.typography.bodyMedium
    val titleModifier = if (domainInTitle != null) {
        Modifier.loadingColors(loading) {
            // The lambda returns the bounds of the domain's characters in the last layout. It
            // yields null before the first layout or when the domain cannot be found in the title.
            val start = title.indexOf(domainInTitle, ignoreCase = true)
            layout[0]?.takeIf { start >= 0 }
                ?.getPathForRange(start, start + domainInTitle.length)
                ?.getBounds()
                ?.let { it.left..it.right }
        }
    } else {
        Modifier
    }
    Text(
        text = title,
        modifier = titleModifier,
        color = contentColor,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onTextLayout = { layout[0] = it },
        style = bodyMedium,
    )
    // The second line appears only when there is a domain and it is not already in the title. With
    // no domain, only the title line is drawn.
    if (domain != null && domainInTitle == null) {
        Text(
            text = domain,
            modifier = Modifier.loadingColors(loading),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * The container button of the page [tabId] (or of the selected page):
 * the container's own icon, colour and name, or a "no container" button.
 * Private pages get none.
 */
@Composable
fun containerAction(tabId: String? = null): Action? {
    val context = LocalContext.current
    val store = components.core.store
    // The key holds only the tab's id, context id and private flag. The action below is therefore
    // rebuilt only when one of these changes, not on every tab update.
    val tabKey by store.observeAsComposableState { state ->
        state.tabOrShown(tabId).let { Triple(it?.id, it?.contextId, it?.content?.private) }
    }
    // The storage lookup is remembered once, and collecting its records recomputes the action
    // whenever the stored containers change.
    val records by remember { DejavuContainerStorage.get(context).records }.collectAsState()
    // The builder reads store.state fresh each time it runs. The observed key only decides when it
    // runs again.
    return remember<Action?>(tabKey, records) {
        val state = store.state
        val tab = store.state.tabOrShown(tabId)
        // A missing tab or a private tab gets no container button at all.
        if (tab == null || tab.content.private) return@remember null
        val contextId = tab.contextId
        // A tab without a context id gets the no-container button, which opens the container menu
        // with a null context id.
        if (contextId == null) {
            val drawable = AppCompatResources.getDrawable(context, R.drawable.dejavu_ic_no_container_24)
                ?: return@remember null
            return@remember Action.ActionButton(
                drawable,
                true,
                context.getString(R.string.dejavu_workspace_no_container),
                onClick = BrowserToolbarMenu { DejavuToolbar.containerMenu(context, null) },
            )
        }
        // A stored record takes priority over the browser state's container. For example, a record
        // with no matching browser container still gives its own icon, colour and name.
        val record = DejavuContainerStorage.get(context).records.value?.firstOrNull { it.contextId == contextId }
        val containerState = state.containers[contextId]
        // If there is neither a record nor a browser container, the function returns null and no
        // button is shown.
        val icon = record?.icon ?: (containerState ?: return@remember null).icon
        val color = record?.color ?: ContainerColor.fromAcColor((containerState ?: return@remember null).color) ?: return@remember null
        // mutate() gives this drawable its own state, so tinting it does not change other
        // drawables loaded from the same resource.
        val drawable = AppCompatResources.getDrawable(context, icon.getDrawable())
            ?.mutate()
            ?.apply { setTint(color.argb.toInt()) }
            ?: return@remember null
        val name = record?.name ?: containerState?.name ?: ""
        Action.ActionButton(
            drawable,
            false,
            context.getString(R.string.dejavu_toolbar_container, name),
            onClick = BrowserToolbarMenu { DejavuToolbar.containerMenu(context, contextId) },
        )
    }
}

/**
 * The host of [url] without a leading "www.", or null when it has none.
 */
fun domainOf(url: String): String? {
    val host = Uri.parse(url).host ?: return null
    return host.removePrefix("www.").takeIf { !it.isBlank() }
}

/**
 * The side buttons configured for the current bars layout.
 */
@Composable
fun rememberSideButtons(): SideButtons {
    val context = LocalContext.current
    val appComponents = components
    // Settings are read once and remembered. Later changes arrive only through the collected flows
    // below.
    val settings = remember { readOnMainThread(appComponents, DejavuAddressBarSupplier(context)) }
    val layout by settings.barsLayout.collectAsState()
    val addressButtons by settings.addressBarButtons.collectAsState()
    val customActions by settings.customActions.collectAsState()
    // The key uses the layout's ordinal and the two collected values. addressBarButtonsIn picks
    // the start and end pair for the layout, and each configured id is resolved against the custom
    // actions, while an unset side stays null.
    return remember(layout.ordinal, addressButtons, customActions) {
        val buttons = settings.addressBarButtonsIn(layout)
        SideButtons(
            layout,
            buttons.start?.let { ActionsBarLayout.entryOf(it, customActions) },
            buttons.end?.let { ActionsBarLayout.entryOf(it, customActions) },
        )
    }
}

/**
 * A site info button for a page that is not selected, showing its
 * security state. Pages in reader mode get none.
 */
fun siteInfoPreview(tab: TabSessionState): Action.ActionButtonRes? {
    val content = tab.content
    // Pages in reader mode get no site info preview at all.
    if (tab.readerState.active) {
        return null
    }
    val securityInfo = content.securityInfo
    val trackingProtection = tab.trackingProtection
    // The checks run in order. A content URL gets the page icon, unknown security gets the globe,
    // an insecure page gets the slashed shield, and a secure page gets the checkmark only if
    // tracking protection is enabled and not ignored; a secure page with protection disabled gets
    // the cross.
    val icon = when {
        content.url.isContentUrl() -> iconsR.drawable.mozac_ic_page_portrait_24
        securityInfo == SecurityInfo.Unknown -> iconsR.drawable.mozac_ic_globe_24
        !securityInfo.isSecure -> iconsR.drawable.mozac_ic_shield_slash_24
        trackingProtection.enabled && !trackingProtection.ignoredOnTrackingProtection ->
            iconsR.drawable.mozac_ic_shield_checkmark_24
        else -> iconsR.drawable.mozac_ic_shield_cross_24
    }
    // The button is highlighted when the page's permissions changed or when tracking protection is
    // ignored for it. Its click is a new anonymous BrowserToolbarEvent object.
    return Action.ActionButtonRes(
        icon,
        toolbarR.string.mozac_browser_toolbar_content_description_site_info,
        highlighted = content.permissionHighlights.permissionsChanged ||
            trackingProtection.ignoredOnTrackingProtection,
        onClick = object : BrowserToolbarEvent {},
    )
}
