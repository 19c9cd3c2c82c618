/*
 * Composables that reveal a search screen with a 0-to-1 progress value: one stacks an optional
 * fading block above suggestion content that slides up, the other draws a full-size panel that
 * slides down into place. Both read DejavuSearchStart.startedAt and jump straight to fully open
 * when it is nonzero and under 1500 ms old. Otherwise they wait, either briefly or until
 * awaitSteadyFrames returns, and then run a 280 ms tween to 1. Heights measured in onSizeChanged
 * set how far each layer is shifted while progress is below 1.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Shows [placeholder] while search is not active. Once search becomes active, [animatedContent]
 * fades in above [content], which slides up into place as the enter progress grows.
 */
@Composable
fun DejavuSearchAboveKeyboard(
    visible: Boolean,
    searchActive: Boolean,
    animate: Boolean,
    content: @Composable () -> Unit,
    animatedContent: @Composable (Modifier) -> Unit,
    placeholder: @Composable () -> Unit,
) {
    // The 0.01 visibility threshold ends the animation near its target. Starting at 1 when already
    // visible and active means a composable that enters with search open shows it with no
    // animation.
    val searchEnterProgress = remember {
        Animatable(
            if (visible && searchActive) 1f else 0f,
            0.01f,
        )
    }
    // Keyed on searchActive, so this is only recomputed when that flag changes. For example, a
    // start 1000 ms ago gives true and one 2000 ms ago gives false; a startedAt of 0 counts as no
    // start.
    val searchWasStartedRecently = remember(searchActive) {
        searchActive &&
            DejavuSearchStart.startedAt != 0L &&
            SystemClock.elapsedRealtime() - DejavuSearchStart.startedAt <
            1500L
    }

    // Restarts whenever searchActive or visible changes, which cancels a running animation before
    // the new branch snaps or animates.
    LaunchedEffect(searchActive, visible) {
        when {
            !visible -> searchEnterProgress.snapTo(0f)

            !searchActive -> searchEnterProgress.snapTo(0f)

            searchWasStartedRecently ->
                // Search was opened just now: show it fully open right away.
                searchEnterProgress.snapTo(1f)

            else -> {
                // Already fully open, so there is nothing to animate.
                if (searchEnterProgress.value == 1f) {
                    return@LaunchedEffect
                }

                // With animate set, the wait is a fixed 16 ms. Otherwise it waits for steady
                // frames, capped at 340 ms of frame time, before the tween starts.
                if (animate) {
                    delay(16)
                } else {
                    awaitSteadyFrames(340_000_000L)
                }

                searchEnterProgress.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 280,
                        easing = FastOutSlowInEasing,
                    ),
                )
            }
        }
    }

    // Closing snaps progress to 0 in the effect. Until that runs, an inactive search with nonzero
    // progress still draws the column, but without animatedContent.
    if (!visible || (!searchActive && searchEnterProgress.value == 0f)) {
        placeholder()
        return
    }

    // A recent start forces full progress even in the first composition, before the effect has
    // snapped the Animatable.
    val progress = if (
        searchActive &&
        searchWasStartedRecently
    ) {
        1f
    } else {
        searchEnterProgress.value
    }

    var widgetHeightPx by remember { mutableIntStateOf(0) }
    var suggestionsHeightPx by remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onSizeChanged {
                widgetHeightPx = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight gives this box the column height left over after the suggestions box; it stays
        // empty when search is inactive.
        Box(
            modifier = Modifier
                .weight(1f, fill = true)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            if (searchActive) {
                animatedContent(
                    Modifier
                        .fillMaxSize()
                        .graphicsLayer { alpha = progress },
                )
            }
        }

        Box(
            modifier = Modifier
                .onSizeChanged {
                    suggestionsHeightPx = it.height
                }
                .graphicsLayer {
                    // Example: widget 800 px, suggestions 300 px, progress 0 gives a factor of -1
                    // and translationY -500. Progress 1 gives 0, so the content rests in place.
                    val offsetFactor = -(1f - progress)

                    val invisibleHeight = widgetHeightPx - suggestionsHeightPx

                    translationY = offsetFactor * invisibleHeight.coerceAtLeast(0)

                    // Hidden until the column has a measured height, so no frame is drawn with an
                    // unknown offset.
                    alpha = if (widgetHeightPx == 0) 0f else 1f
                },
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
/**
 * Full-size panel on the search background, clipped to its bounds, that starts shifted up by its
 * height minus 64 dp and slides down to rest as progress reaches 1.
 */
@Composable
fun DejavuSearchOverlay(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    // True when not visible or after a recent start; the Animatable then starts at 1 and the
    // effect returns without animating.
    val targetProgress =
        !visible || (
            DejavuSearchStart.startedAt != 0L &&
                SystemClock.elapsedRealtime() - DejavuSearchStart.startedAt <
                1500L
            )

    val progress = remember { Animatable(if (targetProgress) 1f else 0f, 0.01f) }

    // Keyed on Unit, so it runs once per entry into composition; later changes to visible don't
    // restart it.
    LaunchedEffect(Unit) {
        if (progress.value == 1f) return@LaunchedEffect

        awaitSteadyFrames(maxDurationNanos = 500_000_000L)

        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 280,
                easing = FastOutSlowInEasing,
            ),
        )
    }

    var widgetHeightPx by remember { mutableIntStateOf(0) }
    // Converted with the current density, e.g. 168 px at density 2.625.
    val toolbarHidePx = with(LocalDensity.current) { 64.dp.toPx() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { widgetHeightPx = it.height }
                .graphicsLayer {
                    // Example: height 2000 px and toolbarHidePx 168 give 1832; progress 0 then
                    // gives translationY -1832.
                    val toolbarHiddenHeight =
                        (widgetHeightPx - toolbarHidePx).coerceAtLeast(0f)

                    translationY = -(1f - progress.value) * toolbarHiddenHeight
                    // progress.value is read inside the layer block, so animation frames update
                    // the layer without recomposing content.
                    alpha = if (widgetHeightPx == 0) 0f else 1f
                }
                .background(
                    color = searchScreenBackground(),
                    shape = RectangleShape,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

/**
 * Suspends until three consecutive frames arrive no more than 34 ms apart,
 * or until [maxDurationNanos] have passed since the first frame.
 */
suspend fun awaitSteadyFrames(
    maxDurationNanos: Long,
) {
    // The first frame's timestamp anchors both the time cap and the deltas.
    val startedAt = withFrameNanos { it }
    var previousFrameAt = startedAt
    var stableFrames = 0

    // The cap compares frame timestamps, so the last wait can run past maxDurationNanos by up to
    // one frame.
    while (stableFrames < 3 && previousFrameAt - startedAt < maxDurationNanos) {
        val currentFrameAt = withFrameNanos { it }

        val delta = currentFrameAt - previousFrameAt

        // Any longer gap resets the count. Example: deltas of 16, 50, 16, 16, 16 ms give counts 1,
        // 0, 1, 2, 3, and the loop ends.
        stableFrames = if (delta <= 34_000_000L) {
            stableFrames + 1
        } else {
            0
        }

        previousFrameAt = currentFrameAt
    }
}
