package org.mozilla.fenix.browser.tabstrip

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.tabs.TabsUseCases
import org.mozilla.fenix.R
import org.mozilla.fenix.components.AppStore
import org.mozilla.fenix.dejavu.browser.siblingTabs
import org.mozilla.fenix.dejavu.home.SiteIcon
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components

/** The strip's background, and the colours of its selected and other tabs. */
data class TabStripColors(val background: Brush, val tabColors: TabColors) {
    data class TabColors(val selected: Color, val unselected: Color)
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
    val state = stateFlow.collectAsState(TabStripState(emptyList(), emptyList(), false))
    // The strip always offers its new tab button; no caller hands it a tab counter click.
    TabStripLambda12(onAddTabClick, tabsUseCases, onCloseTabClick, onLastTabClose, onSelectedTabClick, context, colors, true, {}, state)()
}

/**
 * The strip's row: its tabs, which a long-press drag moves, and with [enabled] the new tab button.
 * [onClick] is the tab counter's, which this strip does not draw.
 */
@Composable
internal fun TabStripContent(
    state: TabStripState,
    colors: TabStripColors,
    enabled: Boolean,
    onNewTabClick: TabStripClickAction,
    onItemAction: TabStripLambda20,
    onSelectTab: TabStripSelectAction,
    onMoveTab: TabStripTabMove,
    onClick: () -> Unit,
) {
    val tabWidth = 120.dp
    val tabWidthPx = with(LocalDensity.current) { (tabWidth + 4.dp).toPx() }
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp).background(colors.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LazyRow(modifier = Modifier.weight(1f)) {
            itemsIndexed(state.tabs, key = TabStripLambda0(0)) { index, item ->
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
                Box(drag) { TabItemContent(this@itemsIndexed, tabWidth, item, colors.tabColors, onItemAction, onSelectTab)() }
            }
        }
        if (enabled) {
            IconButton(onClick = onNewTabClick) {
                Icon(painterResource(R.drawable.mozac_ic_plus_24), stringResource(R.string.mozac_browser_menu_new_tab))
            }
        }
    }
}

/** One tab on its background; [TabStripLambda1] draws what it holds. */
@Composable
internal fun TabItem(
    state: TabStripItem,
    modifier: Modifier,
    backgroundColors: TabStripColors.TabColors,
    onCloseTabClick: TabStripLambda20,
    onSelectedTabClick: TabStripSelectAction,
) {
    val background = if (state.isSelected) backgroundColors.selected else backgroundColors.unselected
    Box(modifier.height(40.dp).background(background, RoundedCornerShape(8.dp))) {
        TabStripLambda1(onSelectedTabClick, state, stringResource(R.string.close_tab_title, state.title), onCloseTabClick, background)()
    }
}

/** The tab's favicon, or its site's icon while it has none. */
@Composable
internal fun TabStripIcon(url: String, icon: Bitmap?) = SiteIcon(url, 16.dp, bitmap = icon)

/** The tab's title on one line; the fading edge around it takes the overflow. */
@Composable
internal fun TabStripLabelText(item: TabStripItem) = Text(text = item.title, maxLines = 1, softWrap = false)

/** The close button's cross. */
@Composable
internal fun TabStripCloseIcon(item: TabStripItem) = Icon(painterResource(R.drawable.mozac_ic_cross_20), null)
