/*
 * Draws an animated multicolour gradient sweep over a composable's content while it loads. A
 * LaunchedEffect keyed on loading drives two shared float states, the overlay alpha and the sweep
 * position, in 33 ms steps. The draw modifier reads both states each frame and picks the dark or
 * light palette from the surface luminance. It then paints a repeating gradient, clipped to an
 * optional horizontal range, onto the content's own pixels.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.coroutines.delay

/** Number of 33 ms frames the sweep runs while loading */
private const val LOADING_FRAMES = 242

/**
 * The first and last stops are equal, so the repeated gradient tiles join without a visible edge.
 */
val DarkColors = listOf(
    Color(0xFFFFC83D),
    Color(0xFFFF8A5B),
    Color(0xFFFF5FA2),
    Color(0xFFA685FF),
    Color(0xFF4FC3F7),
    Color(0xFF5BE0A8),
    Color(0xFFFFC83D),
)

/**
 * Same seven-stop layout as DarkColors, used when the surface is light.
 */
val LightColors = listOf(
    Color(0xFFB07A00),
    Color(0xFFD9502F),
    Color(0xFFC92A78),
    Color(0xFF6B47DC),
    Color(0xFF1C7FC4),
    Color(0xFF138A5E),
    Color(0xFFB07A00),
)

@Composable
fun Modifier.loadingColors(
    loading: Boolean,
    clipRangeProvider: (() -> ClosedFloatingPointRange<Float>?)? = null,
): Modifier {
    // Starts fully visible when first composed while loading, so no fade-in plays in that case.
    val appearAlpha = remember { mutableFloatStateOf(if (loading) 1f else 0f) }
    val sweepAnimStart = remember { mutableFloatStateOf(0f) }
    // Changing loading cancels the running loop, but the states keep their values, so the new loop
    // starts from the current alpha.
    LaunchedEffect(loading) {
        val startAlpha = appearAlpha.floatValue
        if (loading) {
            var i = 0
            while (i < LOADING_FRAMES) {
                delay(33L)
                sweepAnimStart.floatValue += 0.023571428f
                // Fades in over the first six frames from startAlpha to 1; starting from 0, alpha
                // reaches 1 at i = 5.
                if (i < 6) {
                    appearAlpha.floatValue =
                        FastOutSlowInEasing.transform((i + 1f) / 6f) * (1f - startAlpha) + startAlpha
                }
                i++
            }
        } else {
            // Fade out
            val steps = (startAlpha * 450f / 33f).roundToInt()
            // The fade-out length scales with startAlpha, up to about 450 ms: alpha 1 gives 14
            // steps, while alpha 0.03 rounds to 0 steps and resets at once.
            if (steps < 1) {
                appearAlpha.floatValue = 0f
                sweepAnimStart.floatValue = 0f
                return@LaunchedEffect
            }
            for (i in 1..steps) {
                delay(33L)
                sweepAnimStart.floatValue += 0.023571428f
                // Eased progress reaches 1 on the last step, so alpha lands on 0 there.
                val linear = FastOutSlowInEasing.transform(i / steps.toFloat())
                appearAlpha.floatValue = startAlpha * (1f - linear)
            }
            // End animation
            appearAlpha.floatValue = 0f
            // Resetting the position makes the next load's sweep start from offset zero.
            sweepAnimStart.floatValue = 0f
        }
    }
    val isDark = MaterialTheme.colorScheme.surface.luminance() < 0.5f
    val colors = if (isDark) DarkColors else LightColors
    return this
        .graphicsLayer {
            // Offscreen compositing lets the SrcAtop blend act only on this layer's content rather
            // than on whatever is drawn beneath it.
            compositingStrategy = if (appearAlpha.floatValue > 0f) {
                CompositingStrategy.Offscreen
            } else {
                CompositingStrategy.Auto
            }
        }
        .drawWithCache {
        // The band spans at least 72 dp and is recomputed only when the size changes.
        val bandWidth = max(size.width, 72.dp.toPx())
        onDrawWithContent {
            drawContent()
            val alpha = appearAlpha.floatValue
            if (alpha <= 0f) return@onDrawWithContent
            // Only the fractional part matters because the gradient repeats every bandWidth; for
            // example, 1.25 shifts the gradient by a quarter band.
            val normalizedStart = sweepAnimStart.floatValue % 1f
            val start = normalizedStart * bandWidth
            val stops = colors
            val brush = Brush.linearGradient(
                colors = stops,
                start = Offset(start - bandWidth, 0f),
                end = Offset(start, size.height * 0.6f),
                tileMode = TileMode.Repeated,
            )
            // Without a provider the whole width is used; a provider returning null skips drawing
            val clip = if (clipRangeProvider == null) {
                0f..size.width
            } else {
                clipRangeProvider() ?: return@onDrawWithContent
            }
            with(drawContext) {
                val saved = size
                // Save and restore undo the clip, and the finally block also puts size back, even
                // if drawing throws.
                canvas.save()
                try {
                    transform.clipRect(
                        left = clip.start,
                        top = 0f,
                        right = clip.endInclusive,
                        bottom = size.height,
                    )
                    // SrcAtop paints only where the content already has pixels, tinting them
                    // instead of covering the background.
                    drawRect(
                        brush = brush,
                        alpha = alpha,
                        blendMode = BlendMode.SrcAtop,
                    )
                } finally {
                    canvas.restore()
                    this.size = saved
                }
            }
        }
    }
}
