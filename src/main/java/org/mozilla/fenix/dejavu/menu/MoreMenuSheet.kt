/*
 * Draws the menu as a sheet dropping from the top of the screen over a dimmed scrim. A single
 * SwipeUpToDismiss instance, sized by a density-converted distance, is shared four ways: its
 * offset moves the sheet through a graphics layer, it receives nested scroll from the content, and
 * the handle's drag and release go through it. The content scrolls inside a weighted column, so
 * the grip at the bottom stays visible.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** How far the sheet must be pulled up before it lets go and dismisses. */
private val SHEET_DISMISS_DISTANCE = 96.dp

/** The small grip at the sheet's bottom edge. */
@Composable
fun SheetHandle(modifier: Modifier = Modifier.padding(vertical = 10.dp)) {
    // The outer full-width box centres the 32 by 4 dp pill.
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(width = 32.dp, height = 4.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)),
        )
    }
}

/**
 * The menu as a sheet hanging from the top of the screen, shown while [showSheet]; pulling it up
 * ([SwipeUpToDismiss]) or tapping the scrim calls [onDismiss]. [fullHeight] lets it take the
 * whole height.
 */
@Composable
fun MoreMenuSheet(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    fullHeight: Boolean,
    content: @Composable () -> Unit,
) {
    // Returning before any remember drops the swipe state while hidden, so each showing starts
    // with a fresh offset.
    if (!showSheet) return
    // The 96 dp threshold becomes pixels for this screen, for example 264 px at density 2.75.
    val distance = with(LocalDensity.current) { SHEET_DISMISS_DISTANCE.toPx() }
    // Keyed on onDismiss, so passing a new lambda instance recreates the state and resets the
    // offset.
    val swipeUp = remember(onDismiss) { SwipeUpToDismiss(distance, onDismiss) }
    // The scrim is placed before the sheet, so the sheet sits above it and taps on the sheet never
    // reach the scrim's dismiss.
    Box(Modifier.fillMaxSize()) {
        // A null interaction source and null indication let the scrim take taps without a ripple.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f))
                .clickable(interactionSource = null, indication = null, onClick = onDismiss),
        )
        // The translation layer comes before the clip and background so the whole rounded sheet
        // moves, and nestedScroll on this parent gets the scroll the inner column does not use.
        Column(
            Modifier
                .fillMaxWidth()
                .then(if (fullHeight) Modifier.fillMaxHeight() else Modifier)
                .graphicsLayer(TranslationYLayer(swipeUp.offset))
                .clip(RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp))
                .background(MaterialTheme.colorScheme.surface)
                .nestedScroll(swipeUp),
        ) {
            // Weight 1 with fill false lets short content wrap while long content shrinks to the
            // space left and scrolls, keeping the handle on screen.
            Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()).padding(horizontal = 12.dp)) {
                content()
            }
            // A custom modifier replaces the handle's default padding, so the padding is added
            // back after draggable to make the whole padded strip draggable.
            SheetHandle(
                Modifier
                    .draggable(
                        state = rememberDraggableState(SwipeDragHandler(swipeUp)),
                        orientation = Orientation.Vertical,
                        onDragStopped = SwipeUpRelease(swipeUp),
                    )
                    .padding(vertical = 10.dp),
            )
        }
    }
}
