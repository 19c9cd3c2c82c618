/*
 * Draws the bubble as one path: a rounded rect inset by the arrow height top and bottom, plus a
 * triangle on the top edge when below is true, else on the bottom.
 */
package org.mozilla.fenix.dejavu.discover

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The bubble: a rounded rect plus a small arrow pointing at the anchor, on the [BubblePlacement.below] side. */
internal class BubbleShape(
    private val arrowX: Float,
    private val below: Boolean,
    private val arrow: Float,
    private val corner: Float,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width
        val h = size.height
        // Keep the arrow inside the corners.
        val lo = arrow + corner
        // Raising hi to lo stops coerceIn throwing on bubbles narrower than both insets.
        val hi = (w - corner - arrow).coerceAtLeast(lo)
        // E.g. arrow 8, corner 12, width 100: lo 20, hi 80, so arrowX 5 draws at 20.
        val ax = arrowX.coerceIn(lo, hi)
        val path = Path()
        path.addRoundRect(RoundRect(0f, arrow, w, h - arrow, corner, corner))
        if (below) {
            path.moveTo(ax - arrow, arrow); path.lineTo(ax, 0f); path.lineTo(ax + arrow, arrow)
        } else {
            path.moveTo(ax - arrow, h - arrow); path.lineTo(ax, h); path.lineTo(ax + arrow, h - arrow)
        }
        path.close()
        return Outline.Generic(path)
    }
}
