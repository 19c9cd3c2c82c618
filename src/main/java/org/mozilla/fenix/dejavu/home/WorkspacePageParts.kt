package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.ui.rememberIconTaps
import org.mozilla.fenix.dejavu.workspaces.PinnedItem

/** How far the pin tip's finger drags the first unpinned row: up, over the divider. */
internal val PIN_DRAG = (-56).dp

/** How far the split tip's finger drags the second unpinned row: up, onto the first. */
internal val ROW_DRAG = (-48).dp

/** A pinned row's tap: opens the pin, or folds or unfolds the folder; nothing while a drag runs. */
internal fun WorkspacePageCallbacks.startDrag(drag: MutableState<SelectionDrag?>, item: PinnedItem) {
    if (!item.isFolder) return PinItemClickAction(drag.value, this, item)()
    if (drag.value == null) onFolderClick(item)
}

/** An unpinned row's tap: opens the tab; nothing while a drag runs. */
internal fun selectTab(drag: MutableState<SelectionDrag?>, callbacks: WorkspacePageCallbacks, tab: TabSessionState) =
    TabItemClickAction(drag.value, callbacks, tab)()

/** Drops the drag in flight. */
internal fun MutableState<SelectionDrag?>.clear() {
    value = null
}

/** The mark a row shows in selection mode: a filled circle with a tick when [selected], else a faint one. */
@Composable
internal fun SelectionMark(selected: Boolean) {
    Box(
        Modifier.size(20.dp).clip(CircleShape)
            .background(if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) Icon(painterResource(R.drawable.mozac_ic_checkmark_24), null, Modifier.size(14.dp), MaterialTheme.colorScheme.onPrimary)
    }
}

/** A small icon button whose icon plays its tap motion; dimmed and inert unless [enabled]. */
@Composable
internal fun SmallIconButton(iconRes: Int, labelRes: Int, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val taps = rememberIconTaps()
    IconButton(onClick = WorkspacePageLambda36(taps, onClick, 0), modifier = modifier.size(40.dp), enabled = enabled) {
        WorkspacePageLambda37(labelRes, enabled, iconRes, taps)()
    }
}

/**
 * The line between pinned and unpinned rows, with the clear button at its end while [visible]: a
 * tap runs [onClear], a hold [onClearVanish]. [buttonModifier] goes on the button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SectionDivider(visible: Boolean, onClear: () -> Unit, onClearVanish: () -> Unit, buttonModifier: Modifier, modifier: Modifier) {
    Row(modifier.fillMaxWidth().padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        HorizontalDivider(Modifier.weight(1f).padding(vertical = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f))
        if (visible) {
            Text(
                stringResource(R.string.dejavu_clear),
                modifier = buttonModifier.clip(CircleShape).combinedClickable(role = Role.Button, onClick = onClear, onLongClick = onClearVanish)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Tabs open together in a split, as one row at [depth]: a half per tab, each opened by a tap on
 * it. The row is highlighted when it holds the [selected] tab.
 */
@Composable
internal fun TabPairRow(halves: List<PairHalf>, depth: Int, selected: Boolean, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 1.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.7f) else Color.Transparent)
            .padding(start = (depth * 16).dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        halves.forEachIndexed { index, half ->
            if (index > 0) VerticalDivider(Modifier.height(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f))
            Row(
                Modifier.weight(1f).clip(RoundedCornerShape(16.dp)).clickable(onClick = half.onClick)
                    .padding(start = PairIconStart, end = 4.dp, top = 6.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                half.picked?.let {
                    SelectionMark(it)
                    Spacer(Modifier.width(8.dp))
                }
                Box(Modifier.size(20.dp).alpha(if (half.isAwake) 1f else 0.5f), contentAlignment = Alignment.Center) {
                    half.container?.let { ContainerIcon(it) }
                        ?: Icon(painterResource(R.drawable.mozac_ic_globe_24), null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Spacer(Modifier.width(8.dp))
                Text(half.title, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
                half.onIconClick?.let {
                    SmallIconButton(R.drawable.mozac_ic_arrow_counter_clockwise_24, R.string.dejavu_tab_action_reset_pin, true, Modifier, it)
                }
            }
        }
    }
}

/** Scrolls the list until the item at [index] shows, once the list has been laid out. */
internal suspend fun reveal(listState: LazyListState, index: Int) {
    if (listState.layoutInfo.viewportSize.height <= 0) return
    if (listState.layoutInfo.visibleItemsInfo.none { it.index == index }) listState.animateScrollToItem(index)
}
