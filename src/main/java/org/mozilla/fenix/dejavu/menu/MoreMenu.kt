package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.ArrayList
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.menu.store.MenuAction
import org.mozilla.fenix.components.menu.store.NavigationEvent
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem
import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/** The built-in More menu item that stands in for [action], if any. */
fun getMenuItem(action: TabAction): MoreMenuItem? = when (action) {
    TabAction.BOOKMARK -> MoreMenuItem.BOOKMARK_PAGE
    TabAction.SHARE -> MoreMenuItem.SHARE
    // Several tab actions share one item. A non-null result here keeps entryOf from offering the
    // tab action on its own.
    TabAction.SPLIT_VIEW,
    TabAction.SYNC_PLAY,
    -> MoreMenuItem.SPLIT_VIEW
    TabAction.SPLIT_TOP_AND_BOTTOM -> MoreMenuItem.SPLIT_TOP_AND_BOTTOM
    TabAction.SPLIT_SIDE_BY_SIDE -> MoreMenuItem.SPLIT_SIDE_BY_SIDE
    TabAction.PIN_TO_TOP,
    TabAction.PIN_AS_APP,
    -> MoreMenuItem.PIN_TAB
    TabAction.IMMERSIVE -> MoreMenuItem.RESET_PINNED_URL
    TabAction.CHANGE_PINNED_URL -> MoreMenuItem.REPLACE_PINNED_URL
    TabAction.PIN_TO_ESSENTIALS,
    TabAction.BOOKMARK_ESSENTIAL,
    -> MoreMenuItem.ESSENTIAL_TAB
    else -> null
}

/**
 * Returns null for a built-in action not placed in the More menu. Otherwise it uses the covering
 * item's key, falling back to the action's own key. Custom actions keep their key.
 */
fun getMenuKey(action: RowAction): String? = when (action) {
    is RowAction.BuiltIn -> {
        val tab = action.action
        if (ActionPlace.MORE_MENU in tab.places) {
            getMenuItem(tab)?.key ?: tab.key
        } else {
            null
        }
    }
    is RowAction.Custom -> action.key
}

/** The split orientation a split menu item stands for, if it is one. */
fun getSplitWay(item: MoreMenuItem): SplitOrientation? = when (item) {
    MoreMenuItem.SPLIT_TOP_AND_BOTTOM -> SplitOrientation.TOP_AND_BOTTOM
    MoreMenuItem.SPLIT_SIDE_BY_SIDE -> SplitOrientation.SIDE_BY_SIDE
    else -> null
}

/**
 * Expands the split entry into one entry per configured [SplitOrientation] whenever no split
 * is active. With a single orientation the entry stays as it is; with none it is dropped.
 */
fun List<MoreMenuEntry>.forSplitWays(
    ways: List<SplitOrientation>,
    splitActive: Boolean,
): List<MoreMenuEntry> =
    flatMap { entry ->
        if (entry == MoreMenuEntry.BuiltIn(MoreMenuItem.SPLIT_VIEW) && !splitActive) {
            // For example, both orientations turn one split entry into a top-and-bottom entry and
            // a side-by-side entry, in list order.
            if (ways.size > 1) {
                ways.map { way ->
                    val item = when (way) {
                        SplitOrientation.TOP_AND_BOTTOM -> MoreMenuItem.SPLIT_TOP_AND_BOTTOM
                        SplitOrientation.SIDE_BY_SIDE -> MoreMenuItem.SPLIT_SIDE_BY_SIDE
                    }
                    MoreMenuEntry.BuiltIn(item)
                }
            } else {
                // A single orientation keeps the plain split entry, and an empty list drops it.
                listOf(entry).takeIf { ways.isNotEmpty() } ?: emptyList()
            }
        } else {
            // Other entries pass through unchanged, as does the split entry while a split is
            // active.
            listOf(entry)
        }
    }

/** What the entries of the menu that is showing act on; the menu's host provides it. */
internal val LocalMenuActions = staticCompositionLocalOf<MenuActions?> { null }

/**
 * The more menu's grid: [items] in the order of the lines that the more-menu editor saves, four
 * to a row, an extensions entry on a row of its own, each drawn as [state] makes it look. The
 * extensions entry opens ([onOpen]) or closes ([onClose]) the list of [extensions]' page actions,
 * which [fullHeight] says is open; with none, it opens the extensions screen. Share goes to
 * [onShare], find in page to [onTab] with the menu's tab; a tab action runs through
 * [ShownTabActionDialog] over the menu, which then closes, clear and quit goes to the menu's store;
 * every other entry runs on that tab as it does from a side button, once the menu has closed. A last
 * row opens the history.
 */
@Composable
internal fun MoreMenu(
    items: ArrayList<MoreMenuEntry>,
    state: MoreMenuState,
    extensions: List<WebExtensionMenuItem>,
    fullHeight: Boolean,
    onOpen: () -> Unit,
    onTab: (TabSessionState) -> Unit,
    onShare: () -> Unit,
    onClose: () -> Unit,
) {
    val actions = LocalMenuActions.current ?: return
    val workspaces = remember(actions) { WorkspaceRepository.get(actions.context) }.state.collectAsState().value
    fun afterClosing(run: () -> Unit): () -> Unit = {
        val closer = actions.closer
        if (closer != null) closer.closeBy(run) else { actions.menuStore.dispatch(NavigationEvent.Dismiss); run() }
    }
    val asking = remember { mutableStateOf<TabAction?>(null) }
    asking.value?.let {
        ShownTabActionDialog(it, actions.tab, actions.navController) { asking.value = null; actions.menuStore.dispatch(NavigationEvent.Dismiss) }
    }
    val onSelect: (MoreMenuEntry) -> Unit = { entry ->
        when {
            entry == MoreMenuEntry.BuiltIn(MoreMenuItem.SHARE) -> onShare()
            entry == MoreMenuEntry.BuiltIn(MoreMenuItem.FIND_IN_PAGE) -> onTab(actions.tab)
            entry == MoreMenuEntry.BuiltIn(MoreMenuItem.OPEN_IN_APP) -> actions.dispatch(MenuAction.OpenInApp)
            entry == MoreMenuEntry.BuiltIn(MoreMenuItem.Lumen) -> actions.dispatch(NavigationEvent.DeleteBrowsingDataAndQuit)
            entry is MoreMenuEntry.Custom -> afterClosing(RunCustomAction(actions, entry, workspaces))()
            dialogActionOf(entry, state.targets) != null -> asking.value = dialogActionOf(entry, state.targets)
            entry is MoreMenuEntry.Tab -> afterClosing(RunOnShownTab(entry, actions))()
            else -> afterClosing { runEntry(entry, actions.tab, actions.context, actions.navController) }()
        }
    }
    val (ownRows, packed) = items.partition { MoreMenuLayout.isFullRow(it.key) }
    Column(Modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        packed.chunked(4).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { entry ->
                    val look = look(entry, state)
                    MenuTileWrapper(look, MenuEntryAction(onSelect, entry), Modifier.weight(1f), look.enabled)()
                }
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
        ownRows.forEach { entry ->
            if (entry == MoreMenuEntry.BuiltIn(MoreMenuItem.EXTENSIONS) && extensions.isNotEmpty()) {
                ExtensionsDrawerWrapper(extensions, fullHeight, onOpen, onClose)()
            } else {
                val onClick = if (entry == MoreMenuEntry.BuiltIn(MoreMenuItem.EXTENSIONS)) {
                    { actions.dispatch(MenuAction.Navigate.ManageExtensions) }
                } else {
                    afterClosing { runEntry(entry, actions.tab, actions.context, actions.navController) }
                }
                MenuTileWrapper(look(entry, state), onClick, Modifier.fillMaxWidth(), true)()
            }
        }
        val history = EntryLook(stringResource(R.string.dejavu_history), R.drawable.mozac_ic_history_24, true, false)
        MenuTileWrapper(history, OpenHistory(actions), Modifier.fillMaxWidth(), true)()
    }
}

/** One entry of the menu's grid: [look]'s icon over its label; a tap calls [onClick] while [enabled]. */
@Composable
internal fun MenuTile(look: EntryLook, onClick: () -> Unit, modifier: Modifier, enabled: Boolean) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier
            .height(72.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(if (look.active) colors.secondaryContainer else colors.surfaceContainerHigh)
            .clickable(enabled = enabled, onClick = onClick)
            .semantics { selected = look.active }
            .alpha(if (enabled) 1f else 0.38f)
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Icon(painterResource(look.icon), null, Modifier.size(24.dp))
        Text(look.label, fontSize = 11.sp, textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}
