package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.discover.newDot
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.MoreMenuState
import org.mozilla.fenix.dejavu.menu.look

/** No page is shown in the editor, so entries are looked up for a blank tab. */
private val BLANK = MoreMenuState(
    false, false, false, false, false, false, false, false, false, false, false, false, false, false,
    false, false, false, false, emptyList(),
)

private val BlockShape = RoundedCornerShape(8.dp)

/**
 * One block of the editor: [entry]'s icon over its label, dimmed unless [enabled], filled while
 * [selected] (dragged or its menu open), outlined in the error colour while [removable] and marked
 * with the "new" dot when [isNew].
 */
@Composable
internal fun BlockContent(
    entry: MoreMenuEntry,
    enabled: Boolean = true,
    selected: Boolean = false,
    removable: Boolean = false,
    isNew: Boolean = false,
) {
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier.fillMaxWidth().height(64.dp).alpha(if (enabled) 1f else 0.4f).newDot(isNew)
            .background(if (selected) colors.secondaryContainer else colors.surfaceVariant, BlockShape)
            .border(1.dp, if (removable) colors.error else colors.outlineVariant, BlockShape).padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MoreMenuLinesEditorLambda38(entry)()
        MoreMenuLinesEditorLambda35(entry)()
    }
}

/** [entry]'s icon. */
@Composable
internal fun BlockIcon(entry: MoreMenuEntry) {
    Icon(painterResource(look(entry, BLANK).icon), null, Modifier.padding(top = 4.dp).size(24.dp))
}

/** [entry]'s label, on at most two lines. */
@Composable
internal fun BlockLabel(entry: MoreMenuEntry) {
    Text(look(entry, BLANK).label, fontSize = 11.sp, textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis)
}

/** The dragged [entry], drawn with its top-left corner at [offset], a position in the root. */
@Composable
internal fun FloatingBlock(entry: MoreMenuEntry, offset: Offset) {
    // Where this full-size layer starts in the root, so the block can be placed relative to it.
    val origin = remember { mutableStateOf(Offset.Zero) }
    Box(Modifier.fillMaxSize().onGloballyPositioned { MoreMenuLinesEditorLambda1(origin)(it) }) {
        Box(Modifier.offset(MoreMenuLinesEditorLambda32(origin.value.x, origin.value.y, offset.packedValue)).width(72.dp)) {
            BlockContent(entry, selected = true)
        }
    }
}

/** Where a dragged block is dropped to take it out; highlighted while [enabled] (a drop would remove). */
@Composable
internal fun RemoveArea(enabled: Boolean) {
    val colors = MaterialTheme.colorScheme
    Box(
        Modifier.fillMaxSize().background(if (enabled) colors.errorContainer else colors.surfaceVariant, BlockShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(R.string.dejavu_more_menu_remove), color = if (enabled) colors.onErrorContainer else colors.onSurfaceVariant)
    }
}

/** The address field between the address bar's side blocks; dimmed unless [enabled]. */
@Composable
internal fun FieldBlock(enabled: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier.height(48.dp).alpha(if (enabled) 1f else 0.4f).background(MaterialTheme.colorScheme.surfaceVariant, BlockShape),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(stringResource(R.string.dejavu_search_hint), Modifier.padding(horizontal = 12.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * A block that a long press starts dragging ([draggableBlock] reports root positions) and a tap
 * [onClick]s.
 */
@Composable
internal fun DraggableBlock(
    onDragStart: (Offset) -> Unit,
    onDrag: (Offset) -> Unit,
    onDragEnd: () -> Unit,
    onDragCancel: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val anchor = remember { Anchor() }
    // The gesture keeps running across recompositions, so it reads the latest callbacks.
    val start = remember { mutableStateOf(onDragStart) }.apply { value = onDragStart }
    val end = remember { mutableStateOf(onDragEnd) }.apply { value = onDragEnd }
    val cancel = remember { mutableStateOf(onDragCancel) }.apply { value = onDragCancel }
    val by = remember { mutableStateOf(onDrag) }.apply { value = onDrag }
    Box(
        modifier.onGloballyPositioned { anchor.coordinates = it }
            .pointerInput(Unit) { draggableBlock(anchor, start, end, cancel, by) }
            .clickable(onClick = onClick),
    ) {
        content()
    }
}
