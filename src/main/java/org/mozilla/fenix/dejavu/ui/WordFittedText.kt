package org.mozilla.fenix.dejavu.ui

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * `[text]` that fits a narrow column without soft-wrapping, so a word is never broken across lines.
 *
 * The font is scaled down, driven by the widest word measured against the column width reported
 * by the layout, until that word fits; the text is then rendered with autosize so it only shrinks
 * further if it still would not fit, and never grows back. The floor ([MIN_SCALE] of [style])
 * keeps the caption legible.
 *
 * @param modifier Not applied; the text is laid out with its own width-tracking modifier.
 * @param maxLines Forwarded to [Text].
 */
@Composable
internal fun WordFittedText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color,
    textAlign: TextAlign,
    maxLines: Int = 2,
) {
    val baseSize = style.fontSize
    val measurer = rememberTextMeasurer()
    // The width the caption is laid out in; Int.MAX_VALUE until the layout phase reports it.
    val widthPx = remember { mutableIntStateOf(Int.MAX_VALUE) }
    val known = widthPx.intValue != Int.MAX_VALUE

    // The largest scale at which every word still fits on one line, derived from the width the
    // layout reports.
    val fitStyle = remember(text, style, widthPx.intValue) {
        // Splitting on runs of separators yields empty strings, so they are dropped and never
        // count as words.
        val words = text.split(' ', '\n').filter { it.isNotEmpty() }
        // Until the layout reports a width, or when there is nothing to measure, the unscaled
        // style is used.
        if (!known || words.isEmpty()) {
            style
        } else {
            var scale = 1f
            // Tries scales 1, 0.95 … 0.75, so there are at most six passes and each one measures
            // every word. With a 16sp base, the last size tried is 12sp.
            while (scale > MIN_SCALE &&
                words.maxOf { measurer.measure(it, style.copy(fontSize = baseSize * scale)).size.width } >
                widthPx.intValue
            ) {
                scale -= SCALE_STEP
            }
            // Repeated float subtraction can step past MIN_SCALE, so the result is clamped to the
            // floor.
            style.copy(fontSize = baseSize * scale.coerceAtLeast(MIN_SCALE))
        }
    }

    // If even that step didn't fit, let the engine shrink the text further (it only shrinks)
    // rather than ever wrapping mid-word.
    val minSize = baseSize * MIN_SCALE
    val maxSize = fitStyle.fontSize
    // At the floor, min equals max and there is no range to step through, so autosize is left off.
    val autoSize = if (minSize < maxSize) {
        TextAutoSize.StepBased(minFontSize = minSize, maxFontSize = maxSize, stepSize = 0.25.sp)
    } else {
        null
    }

    Text(
        text = text,
        modifier = Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) {
                // Read when placed, not measured: an intrinsic query (a row of equal-height
                // options) measures with a width a pixel off the real one, and the two would
                // otherwise keep rewriting it, so the caption never settles.
                if (constraints.hasBoundedWidth && constraints.maxWidth != widthPx.intValue) {
                    widthPx.intValue = constraints.maxWidth
                }
                placeable.place(0, 0)
            }
        },
        color = color,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = maxLines,
        textAlign = textAlign,
        style = fitStyle,
        autoSize = autoSize,
    )
}

/** Start at full size and step down by this much each measure attempt. */
private const val SCALE_STEP = 0.05f

/** Never shrink below this fraction of the style's font size. */
private const val MIN_SCALE = 0.75f
