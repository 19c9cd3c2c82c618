package org.mozilla.fenix.dejavu.browser

import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the most recently captured [PageShot] for the search backdrop.
 */
object SearchBackdrop {
    /**
     * Written only here; callers get the read-only page.
     */
    internal val _page = MutableStateFlow<PageShot?>(null)
    val page: StateFlow<PageShot?> = _page

    /**
     * Returns a callback that stores a captured page (if any) and then runs [onDone].
     */
    fun captureCallback(onDone: () -> Unit): (PageShot?) -> Unit = { shot ->
        if (shot != null) {
            _page.value = shot
        }
        onDone()
    }
}

/**
 * Paints the page behind the Dejavu search overlay as a frozen, blurred image.
 *
 * The snapshot from [SearchBackdrop.page] is drawn at its window offset, blurred in
 * while the search is [active] and blurred back out (and faded) once it closes.
 * A surface-colored scrim is drawn on top of the blurred image.
 */
@Composable
fun SearchPageBackdrop(
    active: Boolean,
    modifier: Modifier,
) {
    val page by SearchBackdrop.page.collectAsState()
    // The 0.01 visibility threshold lets the blur settle once it is within that distance of its
    // target.
    val blurProgress = remember { Animatable(0f, 0.01f) }
    // Stays true while the blur fades out after [active] turns false.
    val lingering = remember { mutableStateOf(false) }
    // Latch the snapshot for the fade so a late swap keeps drawing the old frame.
    val fadeImage = remember { mutableStateOf<PageShot?>(null) }

    // Blur in while active; blur out and release the latched snapshot once closed.
    LaunchedEffect(active, page) {
        if (!active) {
            if (lingering.value) {
                blurProgress.animateTo(0f, tween(280))
                lingering.value = false
                // Clears the shared snapshot only if it is still the latched frame, so a newer
                // page published during the fade is kept.
                fadeImage.value?.let { SearchBackdrop._page.compareAndSet(it, null) }
                fadeImage.value = null
            }
            return@LaunchedEffect
        }
        lingering.value = true
        fadeImage.value = page
        // The wait runs only when starting from no blur; reopening mid-fade resumes the blur at
        // once.
        if (blurProgress.value == 0f) awaitSteadyFrames(500_000_000L)
        blurProgress.animateTo(1f, tween(280))
    }

    // While fading out, the latched frame is drawn, not whatever page now holds.
    val image = if (active) page else fadeImage.value
    // Keeps onDispose reading the latest image rather than the one from first composition.
    val liveImage = rememberUpdatedState(image)
    DisposableEffect(Unit) {
        // Clear the shared snapshot only if it is still the one shown here.
        onDispose { liveImage.value?.let { SearchBackdrop._page.compareAndSet(it, null) } }
    }
    if (!active && !lingering.value) return

    val surfaceColor = MaterialTheme.colorScheme.surface
    if (image == null) {
        // No snapshot: cover with the surface color while active.
        if (active) Canvas(modifier) { drawRect(surfaceColor) }
        return
    }

    // Window position of this backdrop, to align the snapshot drawn at its window offset.
    val windowOrigin = remember { mutableStateOf(Offset.Zero) }

    Box(
        modifier
            .onGloballyPositioned { windowOrigin.value = it.localToWindow(Offset.Zero) }
            .graphicsLayer { alpha = if (active) 1f else blurProgress.value },
    ) {
        // The blur owns its layer: an un-clipped blur bleeds into the chrome around it.
        Canvas(Modifier
            .matchParentSize()
            .graphicsLayer { blurBy(this, blurProgress.value) },
        ) {
            drawRect(image.edgeColor)
            // Converts the snapshot's window offset to local coordinates, e.g. offset (0,300) with
            // origin (0,100) draws at y=200.
            drawImage(image.bitmap, topLeft = image.offset - windowOrigin.value)
        }
        // The scrim stays crisp: it tones the page, it doesn't fog it.
        Canvas(Modifier.matchParentSize()) {
            // Reaches 0.65 alpha at full blur, e.g. 0.325 at half progress.
            drawRect(surfaceColor, alpha = blurProgress.value * 0.65f)
        }
    }
}

fun blurBy(scope: GraphicsLayerScope, progress: Float) {
    // The radius scales linearly: half progress on a 2x density screen gives 24px.
    val radius = with(scope) { 24.dp.toPx() } * progress
    scope.renderEffect = if (radius > 0f) BlurEffect(radius, radius) else null
    // Clip the blur to the layer bounds.
    scope.clip = true
}

/** Render-effect blur behind the search needs API 31+. */
val canBlurBehindSearch: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Transparent where the page can be blurred behind the search screen, else [surface].
 */
@Composable
fun searchScreenBackground(surface: Color = MaterialTheme.colorScheme.surface): Color =
    if (canBlurBehindSearch) Color.Transparent else surface

/** Blurs this content and tones it with a surface-colored scrim while the search is [active]. */
@Composable
fun Modifier.blurBehindSearch(active: Boolean): Modifier {
    val surfaceColor = MaterialTheme.colorScheme.surface
    val progress = remember { Animatable(0f) }
    // Run the blur up to full, or back down to none.
    LaunchedEffect(active) {
        if (!active) {
            progress.animateTo(0f, tween(280))
            return@LaunchedEffect
        }
        awaitSteadyFrames(500_000_000L)
        progress.animateTo(1f, tween(280))
    }
    // The scrim is drawn outside the blurred layer, so it stays crisp while the content beneath it
    // blurs.
    return this
        .drawWithContent {
            drawContent()
            if (progress.value > 0f) {
                drawRect(surfaceColor, alpha = progress.value * 0.65f)
            }
        }
        .graphicsLayer { blurBy(this, progress.value) }
}
