/*
 * Draws the divider between two split panes as a Compose box. Dragging it reports the finger's
 * window position along the split axis, and tapping it opens a dropdown menu anchored where it was
 * tapped. The drag handler, the tap handler and the menu share remembered state: the box's layout
 * coordinates, whether the menu is open, and the tap point. Picking any menu item closes the menu
 * before running its callback. A recursive, depth-first search finds the first GeckoView in a View
 * tree.
 */
package org.mozilla.fenix.dejavu.browser

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.view.iterator
import kotlin.math.roundToInt
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.ui.DejavuDropdownMenu
import org.mozilla.fenix.dejavu.ui.DejavuMenuItem
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.geckoview.GeckoView

/**
 * The draggable divider between the two panes. [onDragTo] reports the finger's
 * window position along the split axis; a tap opens a menu at the tapped point
 * offering [selectedOrientation] (via [onSelectOrientation]) and [onClose].
 */
@Composable
fun SplitDivider(
    orientation: SplitOrientation,
    selectedOrientation: SplitOrientation?,
    onDragTo: (Float) -> Unit,
    onSelectOrientation: (SplitOrientation) -> Unit,
    onClose: () -> Unit,
) {
    // Set by onGloballyPositioned after layout and null before the first layout, so any drag
    // before then reports nothing.
    var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var menuOpen by remember { mutableStateOf(false) }
    // Local tap position in pixels, rounded, so a tap at (10.6, 3.2) anchors the menu at (11, 3).
    var tappedAt by remember { mutableStateOf(IntOffset(0, 0)) }
    // Chooses which coordinate a drag reports and the handle's shape: 32×4 dp for top-and-bottom,
    // 4×32 dp for side by side.
    val topAndBottom = orientation == SplitOrientation.TOP_AND_BOTTOM
    val close = stringResource(R.string.dejavu_split_close)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .onGloballyPositioned { coordinates = it }
            .semantics { contentDescription = close }
            .pointerInput(orientation) {
                // Keyed on orientation, so the detector restarts with the current topAndBottom
                // value whenever the orientation changes.
                detectDragGestures { change, _ ->
                    change.consume()
                    // Drags are ignored until the box has been laid out and while it is detached.
                    coordinates?.takeIf { value -> value.isAttached }?.let { value ->
                        val position = value.localToWindow(change.position)
                        // Reports window y for a top-and-bottom split and window x otherwise; a
                        // finger at local y 5 on a divider placed at window y 400 reports 405.
                        onDragTo(if (topAndBottom) position.y else position.x)
                    }
                }
            }
            .pointerInput(Unit) {
                // Kept in its own pointerInput keyed on Unit because tap handling does not depend
                // on orientation.
                detectTapGestures { offset ->
                    tappedAt = IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
                    menuOpen = true
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(
                    if (topAndBottom) 32.dp else 4.dp,
                    if (topAndBottom) 4.dp else 32.dp,
                )
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f), RectangleShape),
        )
        // The menu anchors at the point the divider was tapped.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset { tappedAt },
        ) {
            // Uses a zero offset because the enclosing box already sits at the tapped point;
            // dismissing the menu only sets menuOpen to false.
            DejavuDropdownMenu(
                menuOpen,
                { menuOpen = false },
                Modifier,
                DpOffset.Zero,
            ) {
                // When no orientation is selected, the menu offers only the close item.
                if (selectedOrientation != null) {
                    // Maps the orientation to its tab action only to reuse that action's label.
                    val item = when (selectedOrientation) {
                        SplitOrientation.TOP_AND_BOTTOM -> TabAction.SPLIT_TOP_AND_BOTTOM
                        SplitOrientation.SIDE_BY_SIDE -> TabAction.SPLIT_SIDE_BY_SIDE
                    }
                    DejavuMenuItem(
                        text = stringResource(item.label),
                        onClick = {
                            menuOpen = false
                            onSelectOrientation(selectedOrientation)
                        },
                    )
                }
                DejavuMenuItem(
                    text = close,
                    onClick = {
                        menuOpen = false
                        onClose()
                    },
                )
            }
        }
    }
}

/** Finds the first [GeckoView] in [view]'s hierarchy, depth first. */
fun findGeckoView(view: View): GeckoView? = when (view) {
    is GeckoView -> view
    is ViewGroup -> view.iterator().asSequence()
        .map {
            // Descends into each child before moving to later siblings; the sequence is lazy, so
            // the search stops at the first match.
            findGeckoView(it)
        }
        .firstOrNull {
            // Yields null when no descendant is a GeckoView, including for an empty group.
            it != null
        }
    else -> null
}
