package org.mozilla.fenix.browser.tabstrip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.tabs.TabsUseCases
import org.mozilla.fenix.R
import org.mozilla.fenix.components.AppStore
import org.mozilla.fenix.dejavu.browser.siblingTabs
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components

/** The strip's background, and the colours of its selected and other tabs. */
data class TabStripColors(val background: Brush, val tabColors: TabColors) {
    data class TabColors(val selected: Color, val unselected: Color)
}

/** Closes a strip item: the tab strip's close button and its accessibility action. */
internal class TabStripItemAction(
    private val size: Int,
    private val tabsUseCases: TabsUseCases,
    private val onLastTabClose: (Boolean) -> Unit,
    private val onCloseTabClick: (isPrivate: Boolean) -> Unit,
) : (TabStripItem) -> Unit {
    override fun invoke(item: TabStripItem) =
        closeTab(size, item.isPrivate, tabsUseCases, item.id, onLastTabClose, onCloseTabClick)
}

/**
 * The tabs of the browser store as a strip: the selected tab's siblings (its workspace's tabs and
 * pins), or in private mode the private tabs. A tap selects a tab (or reopens a closed pin), the
 * close button closes it, a long-press drag moves it (or its pin), and the plus opens a new tab.
 */
@Composable
fun TabStrip(
    isSelectDisabled: Boolean = false,
    colors: TabStripColors = TabStripColors(
        SolidColor(MaterialTheme.colorScheme.surfaceVariant),
        TabStripColors.TabColors(MaterialTheme.colorScheme.surface, Color.Transparent),
    ),
    store: BrowserStore = LocalContext.current.components.core.store,
    appStore: AppStore = LocalContext.current.components.appStore,
    tabsUseCases: TabsUseCases = LocalContext.current.components.useCases.tabsUseCases,
    onAddTabClick: () -> Unit,
    onLastTabClose: (isPrivate: Boolean) -> Unit = {},
    onSelectedTabClick: (key: String) -> Unit = {},
    onCloseTabClick: (isPrivate: Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    val isPossiblyPrivateMode = produceState(appStore.state.mode.isPrivate, appStore) {
        appStore.stateFlow.collect(PrivateModeCollector(FlowCollector { value = it }))
    }
    val stateFlow = remember(store, isSelectDisabled) {
        val siblings = combine(
            store.stateFlow,
            WorkspaceRepository.get(context).state,
            DejavuSettings.get(context).essentialsPerContainer,
        ) { browser, workspaces, perContainer -> browser to siblingTabs(browser, workspaces, perContainer) }
        TabStripStateFlow(siblings, isSelectDisabled, onAddTabClick, isPossiblyPrivateMode, tabsUseCases, onLastTabClose, onCloseTabClick)
    }
    val state by stateFlow.collectAsState(TabStripState(emptyList(), emptyList(), false))
    val onSelectTab = remember(tabsUseCases) {
        TabStripSelectAction({ TabStripLambda14(context)(it) == true }, tabsUseCases, onSelectedTabClick)
    }
    val onClose = TabStripItemAction(state.tabs.size, tabsUseCases, onLastTabClose, onCloseTabClick)
    val onMoveTab = remember(tabsUseCases) { TabStripTabMove(TabStripPinMove(context), tabsUseCases) }
    TabStripContent(state, colors, onAddTabClick, onClose, onSelectTab, onMoveTab)
}

@Composable
internal fun TabStripContent(
    state: TabStripState,
    colors: TabStripColors,
    onNewTabClick: () -> Unit,
    onItemAction: TabStripItemAction,
    onSelectTab: TabStripSelectAction,
    onMoveTab: TabStripTabMove,
) {
    val tabWidth = 120.dp
    val tabWidthPx = with(LocalDensity.current) { (tabWidth + 4.dp).toPx() }
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp).background(colors.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LazyRow(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            itemsIndexed(state.tabs, key = { _, it -> it.id }) { index, item ->
                // A long press and a sideways drag moves the tab by as many places as it was
                // dragged across, before or after the tab it lands on.
                var dragged by remember { mutableFloatStateOf(0f) }
                val drag = Modifier.pointerInput(item.id, state.tabs) {
                    detectDragGesturesAfterLongPress(
                        onDragStart = { dragged = 0f },
                        onDragEnd = {
                            val target = (index + (dragged / tabWidthPx).roundToInt()).coerceIn(0, state.tabs.lastIndex)
                            if (target != index) onMoveTab(item.id, state.tabs[target].id, target > index)
                        },
                    ) { _, amount -> dragged += amount.x }
                }
                TabItem(item, drag.width(tabWidth), colors.tabColors, onItemAction, onSelectTab)
            }
        }
        IconButton(onClick = onNewTabClick) {
            Icon(painterResource(R.drawable.mozac_ic_plus_24), stringResource(R.string.mozac_browser_menu_new_tab))
        }
    }
}

/** One tab: a tap selects it; a close button (or the close accessibility action) closes it. */
@Composable
internal fun TabItem(
    item: TabStripItem,
    modifier: Modifier,
    colors: TabStripColors.TabColors,
    onItemAction: TabStripItemAction,
    onSelectTab: TabStripSelectAction,
) {
    val closeLabel = stringResource(R.string.close_tab_title, item.title)
    Row(
        modifier = modifier
            .height(40.dp)
            .background(if (item.isSelected) colors.selected else colors.unselected, RoundedCornerShape(8.dp))
            .clickable { onSelectTab(item.id, item.id) }
            .semantics {
                selected = item.isSelected
                customActions = listOf(CustomAccessibilityAction(closeLabel) { onItemAction(item); true })
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(8.dp))
        item.icon?.let { Image(it.asImageBitmap(), null, Modifier.size(16.dp)) }
        Text(
            text = item.title,
            // Sleeping tabs and closed pins are drawn faded.
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp).alpha(if (item.isDisabled) 0.55f else 1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (item.showCloseButton) {
            IconButton(onClick = { onItemAction(item) }) {
                Icon(painterResource(R.drawable.mozac_ic_cross_20), closeLabel)
            }
        }
    }
}
