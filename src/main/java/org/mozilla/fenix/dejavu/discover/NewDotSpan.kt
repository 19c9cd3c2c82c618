/*
 * Replaces its text with a colored circle: getSize reserves gap plus diameter, and draw paints the
 * circle after the gap, centered on the text vertically.
 */
package org.mozilla.fenix.dejavu.discover

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/** The "new" dot drawn after a label, centered on the text and keeping the paint's line metrics. */
internal class NewDotSpan(val color: Int, val radius: Float, val gap: Float) : ReplacementSpan() {
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: android.graphics.Paint.FontMetricsInt?,
    ): Int {
        // Filling fm with the paint's own metrics leaves the line height unchanged.
        fm?.let { paint.getFontMetricsInt(it) }
        return ((gap + 2 * radius)).roundToInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val prev = paint.color
        paint.color = color
        val fm = paint.fontMetrics
        // ascent is negative, so this is the midpoint between the text's ascent and descent lines.
        val baseline = y + (fm.ascent + fm.descent) / 2f
        canvas.drawCircle(x + gap + radius, baseline, radius, paint)
        paint.color = prev
    }
}
