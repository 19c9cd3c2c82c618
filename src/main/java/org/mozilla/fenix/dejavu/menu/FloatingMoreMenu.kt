/*
 * Shows a menu panel that hangs from the browser's current bar and grows out of it as an open
 * progress goes from 0 to 1. FloatingMoreMenu picks the bar, FloatingPanel creates one MenuPanel
 * and starts it opening or following a recent swipe, and PanelLayout sizes and places the content
 * and the handle from that progress on every layout pass. The MenuPanel is the shared state: the
 * root Box writes finger position and velocity into it, the handle drag and the content's nested
 * scroll drive it, and layout writes back its travel and the hidden strips that PanelContent clips
 * away. Scrim taps and Back call its remove, and letting go of the handle calls release.
 */
package org.mozilla.fenix.dejavu.menu

import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.browser.ADDRESS_FIELD_MARGIN
import org.mozilla.fenix.dejavu.browser.BOTTOM_ADDRESS_BAR_MARGIN
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.browser.currentBarsLayout
import org.mozilla.fenix.dejavu.browser.navigationBarRoomPadding
import org.mozilla.fenix.dejavu.browser.statusBarRoomPadding
import org.mozilla.fenix.dejavu.browser.shownPopupTheme
import org.mozilla.fenix.dejavu.browser.workspaceTheme

// Gives the content of the panel access to the panel, e.g. to close it.
val LocalMenuCloser = staticCompositionLocalOf<MenuPanel?> { null }

// The "…" menu, hanging off whichever bar the browser currently shows.
@Composable
fun FloatingMoreMenu(
    onClosed: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val barsLayout = currentBarsLayout()
    // Each of the three bar layouts maps to exactly one panel bar, so the panel always hangs from
    // the bar that is on screen.
    val bar = when (barsLayout) {
        BarsLayout.ACTIONS_BAR -> PanelBar.ACTIONS_BAR
        BarsLayout.TOP -> PanelBar.TOP_ADDRESS_BAR
        BarsLayout.BOTTOM -> PanelBar.BOTTOM_ADDRESS_BAR
    }

    // MoreMenuSwipe is the swipe record that FloatingPanel checks, so a swipe that opened this
    // menu can keep dragging the panel.
    FloatingPanel(
        bar = bar,
        swipe = MoreMenuSwipe,
        onClosed = onClosed,
        content = content,
    )
}

// The hanging panel itself, for any bar.
@Composable
fun FloatingPanel(
    bar: PanelBar,
    swipe: PanelSwipe,
    onClosed: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Bar height, side margin and margin to the bar, per bar.
    val look = remember(bar) {
        when (bar) {
            PanelBar.ACTIONS_BAR -> PanelLook(60.dp, 12.dp, 12.dp)
            PanelBar.TOP_ADDRESS_BAR -> PanelLook(48.dp, 16.dp, ADDRESS_FIELD_MARGIN)
            PanelBar.BOTTOM_ADDRESS_BAR -> PanelLook(
                48.dp,
                16.dp,
                ADDRESS_FIELD_MARGIN + BOTTOM_ADDRESS_BAR_MARGIN,
            )
        }
    }
    // Remembered with no keys, so the panel is built once and keeps the swipe, the onClosed, the
    // direction and the pixel sizes it was given at that point; only the top address bar makes it
    // open downwards.
    val panel = remember {
        with(density) {
            MenuPanel(
                scope = scope,
                swipe = swipe,
                opensDown = bar == PanelBar.TOP_ADDRESS_BAR,
                barHeight = look.barHeight.toPx(),
                flingVelocity = FLING_VELOCITY.toPx(),
                onClosed = onClosed,
            )
        }
    }
    // Keeping one bound reference hands clickable the same lambda on every recomposition.
    val onScrimClick = remember(panel) { panel::remove }

    // Keyed on the panel, so this runs once for each panel.
    LaunchedEffect(panel) {
        // A swipe that opened the menu less than two seconds ago and has not been taken over
        // yet is followed; otherwise the panel simply opens.
        val followSwipe = !swipe.claimed && SystemClock.uptimeMillis() - swipe.startedAt < 2_000
        // Claiming the swipe after reading it means a later panel started from the same swipe
        // opens normally instead of following it too.
        swipe.claimed = true
        if (followSwipe) panel.followSwipe() else panel.open()
    }

    BackHandler(onBack = panel::remove)

    Box(
        modifier = Modifier
            .fillMaxSize()
            // Tracks the finger before the children see it, so the handle's drag can follow it
            .pointerInput(panel) {
                awaitPointerEventScope {
                    while (true) {
                        // Events with no changes are skipped, and only the first pointer is
                        // tracked.
                        val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull() ?: continue
                        val y = change.position.y
                        if (change.changedToDownIgnoreConsumed()) {
                            panel.downY = y
                            // Clearing the tracker on each new press keeps an earlier gesture's
                            // motion out of the release velocity.
                            panel.fingerVelocity.resetTracking()
                        }
                        panel.fingerY = y
                        // Only the vertical position is fed in, so the tracked velocity is purely
                        // vertical.
                        panel.fingerVelocity.addPosition(change.uptimeMillis, Offset(0f, y))
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Scrim behind the panel; tapping it closes the menu
        Box(
            Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = panel.getProgress() }
                .background(Color.Black.copy(alpha = 0.32f))
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClickLabel = stringResource(R.string.browser_close_main_menu_handlebar_content_description),
                    onClick = onScrimClick,
                ),
        )
        // The panel hangs from the side of the screen its bar is on
        PanelLayout(
            panel = panel,
            look = look,
            modifier = Modifier.align(if (panel.opensDown) Alignment.TopCenter else Alignment.BottomCenter),
            content = content,
        )
    }
}

/**
 * Lays out the caller's menu items in a scrolling column, clipped by the strips the layout says
 * the handle covers and faded in by open progress. The panel is the column's nested scroll
 * connection, so scrolling the items can also move the panel.
 */
@Composable
fun PanelContent(
    panel: MenuPanel,
    contentView: @Composable ColumnScope.() -> Unit,
) {
    val opensDown = panel.opensDown

    Column(
        modifier = Modifier
            // Hides the parts of the content that the handle covers
            .drawWithContent {
                // hiddenTop and hiddenBottom are written during PanelLayout's placement, so the
                // clip follows the handle as the panel grows.
                clipRect(top = panel.hiddenTop, bottom = size.height - panel.hiddenBottom) {
                    this@drawWithContent.drawContent()
                }
            }
            // The content fades in over the last 45% of the reveal
            .graphicsLayer {
                // This is a smoothstep on the last 45%. At progress 0.775, brighten is 0.5 and
                // alpha is (3 − 1) × 0.25 = 0.5; below 0.55 the content stays invisible.
                val brighten = ((panel.getProgress() - 0.55f) / 0.45f).coerceIn(0f, 1f)
                alpha = (3f - brighten * 2f) * (brighten * brighten)
            }
            .nestedScroll(panel)
            .verticalScroll(rememberScrollState())
            .padding(
                start = 12.dp,
                top = if (opensDown) CONTENT_END_PADDING else 0.dp,
                end = 12.dp,
                bottom = if (opensDown) 0.dp else CONTENT_END_PADDING,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The extra end padding sits on the bar side, away from the handle.
        contentView()
    }
}

/**
 * Draws the grab bar. The drag delta is ignored: each drag step asks the panel to follow the
 * finger that the root Box tracks, measured from where it went down. The draggable mainly claims
 * the gesture and reports its end. It is turned off while the panel is closing, so a close cannot
 * be grabbed back.
 */
@Composable
fun PanelHandle(panel: MenuPanel) {
    // Follows the finger tracked by the panel, relative to where it went down
    val dragState = rememberDraggableState { panel.follow(panel.downY) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            // The handle itself is draggable
            .draggable(
                state = dragState,
                orientation = Orientation.Vertical,
                startDragImmediately = true,
                onDragStopped = { panel.release() },
                enabled = !panel.isClosing,
            )
            .padding(horizontal = 0.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(width = 32.dp, height = 4.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)),
        )
    }
}

/**
 * Measures the content and handle, then makes the panel height equal to the bar height plus
 * progress times the extra height the open panel needs. The children must stay in this order,
 * because the measure block reads index 0 as the content and index 1 as the handle. The side
 * margins and the bar margin come from the PanelLook, and the far margin is PANEL_FAR_MARGIN.
 */
@Composable
fun PanelLayout(
    panel: MenuPanel,
    look: PanelLook,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val opensDown = panel.opensDown
    Layout(
        content = {
            CompositionLocalProvider(LocalMenuCloser provides panel) {
                PanelContent(panel, content)
            }
            PanelHandle(panel)
        },
        modifier = modifier
            .statusBarRoomPadding()
            .navigationBarRoomPadding()
            .padding(
                start = look.sideMargin,
                end = look.sideMargin,
                top = if (opensDown) look.barMargin else PANEL_FAR_MARGIN,
                bottom = if (opensDown) PANEL_FAR_MARGIN else look.barMargin,
            )
            .graphicsLayer {
                // The panel fades in over the first 20% of the reveal
                val o = (panel.getProgress() / 0.2f).coerceIn(0f, 1f)
                // Smoothstep again, this time over the first 20%: at progress 0.1, o is 0.5 and
                // the panel's alpha is 0.5.
                alpha = (3f - o * 2f) * (o * o)
                shape = look.shape
                // Clipping to the shape keeps the background and the growing content inside the
                // rounded outline.
                clip = true
            }
            .background(MaterialTheme.colorScheme.surface)
            // Tinted with the theme of the shown popup
            .workspaceTheme(shownPopupTheme())
            .border(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.14f), look.shape),
    ) { measurables, constraints ->
        val barHeightPx = panel.barHeight
        val maxWidth = constraints.maxWidth
        // The handle is measured first so that the content gets only the height left over after
        // it.
        val handlePlaceable = measurables[1].measure(
            Constraints(
                minWidth = maxWidth,
                maxWidth = maxWidth,
                minHeight = 0,
                maxHeight = Constraints.Infinity,
            ),
        )
        val contentPlaceable = measurables[0].measure(
            Constraints(
                minWidth = maxWidth,
                maxWidth = maxWidth,
                maxHeight = (constraints.maxHeight - handlePlaceable.height).coerceAtLeast(0),
            ),
        )

        // How far the panel grows beyond the bar height when fully open
        val slack = (handlePlaceable.height + contentPlaceable.height - barHeightPx).coerceAtLeast(1f)
        // For example, with a 28 px handle, 400 px of content and a 144 px bar, slack is 284. The
        // floor of 1 keeps travel positive even when everything fits inside the bar height.
        panel.travel = slack
        if (!panel.isMeasured) panel.isMeasured = true
        // In that example, progress 0.5 gives 0.5 × 284 + 144 = 286 px. The result is clamped to
        // what the parent allows.
        val totalHeightPxSnapped = (panel.getProgress() * slack + barHeightPx)
            .roundToInt().coerceIn(0, constraints.maxHeight)

        layout(maxWidth, totalHeightPxSnapped) {
            if (panel.opensDown) {
                // The handle sits at the far (bottom) end
                val handleY = totalHeightPxSnapped - handlePlaceable.height
                // With a 286 px height, the handle sits at 258. Unless the content rides the edge,
                // the content starts at 0, and its lower 400 − 258 = 142 px are hidden behind and
                // past the handle.
                val contentY = if (panel.ridesEdge) handleY - contentPlaceable.height else 0
                panel.hiddenTop = 0f
                panel.hiddenBottom = (contentPlaceable.height + contentY - handleY).coerceAtLeast(0).toFloat()
                contentPlaceable.place(0, contentY)
                handlePlaceable.place(0, handleY)
            } else {
                // The handle sits at the far (top) end
                val contentY = if (panel.ridesEdge) handlePlaceable.height
                else totalHeightPxSnapped - contentPlaceable.height
                // Bottom-aligned content in the 286 px example starts at −114, so 28 + 114 = 142
                // px at the top are hidden.
                panel.hiddenTop = (handlePlaceable.height - contentY).coerceAtLeast(0).toFloat()
                panel.hiddenBottom = 0f
                contentPlaceable.place(0, contentY)
                handlePlaceable.place(0, 0)
            }
        }
    }
}

// Margin between the panel and the screen edge it opens towards.
val PANEL_FAR_MARGIN = 16.dp
/**
 * Space at the end of the content column that faces the bar.
 */
val CONTENT_END_PADDING = 8.dp
/**
 * Converted to pixels and passed to MenuPanel as its fling velocity.
 */
val FLING_VELOCITY = 1_000.dp

/**
 * A damping ratio below 1 lets the motion overshoot slightly. The threshold is in the same units
 * as the animated value, 0.001.
 */
val OPEN_SPRING = SpringSpec<Float>(
    dampingRatio = 0.9f,
    stiffness = 600f,
    visibilityThreshold = 0.001f,
)
/**
 * A damping ratio of 1 is critically damped, so this settles without overshoot.
 */
val CLOSE_SPRING = SpringSpec<Float>(
    dampingRatio = 1f,
    stiffness = 500f,
    visibilityThreshold = 0.001f,
)
