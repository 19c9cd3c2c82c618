/*
 * Draws a drag-and-drop indicator around a row's content: a rounded highlight behind the content
 * for INSIDE, or a 3 dp line along the top or bottom edge for ABOVE or BELOW.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/** Draw the drop line, and a rounded highlight when dropping inside the row. */
internal class DropLineDecoration(
    private val line: DropLine,
    private val highlightColor: Color,
    private val lineColor: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(draw: ContentDrawScope): Unit {
    // The highlight is drawn before drawContent so it sits behind the row.
    if (line == DropLine.INSIDE) {
            val ring = with(draw) { 16.dp.toPx() }
            draw.drawRoundRect(
                color = highlightColor,
                cornerRadius = CornerRadius(ring),
            )
        }
        draw.drawContent()
        val stroke = with(draw) { 3.dp.toPx() }
        // Half the stroke keeps the whole line inside the row: 3 dp at density 3 gives 9 px, so
        // the line's centre sits 4.5 px from the edge.
        val y = stroke / 2f
        when (line) {
            DropLine.ABOVE -> {
                draw.drawLine(
                    color = lineColor,
                    start = Offset(0f, y),
                    end = Offset(draw.size.width, y),
                    strokeWidth = stroke,
                )
            }

            DropLine.BELOW -> {
                draw.drawLine(
                    color = lineColor,
                    start = Offset(0f, draw.size.height - y),
                    end = Offset(draw.size.width, draw.size.height - y),
                    strokeWidth = stroke,
                )
            }

            DropLine.INSIDE -> {}
        }
}
}
