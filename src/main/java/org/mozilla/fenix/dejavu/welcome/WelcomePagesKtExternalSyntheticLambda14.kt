/*
 * Draws a small sketch of a phone screen for one BarsLayout, in this order: status bar, an
 * optional top address bar, a content block with text lines, then the layout's bottom bar. Every
 * measure is a multiple of one twentieth of the canvas width, so the sketch scales with the canvas
 * size.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import org.mozilla.fenix.dejavu.browser.BarsLayout

class WelcomePagesKtExternalSyntheticLambda14(
    val barsLayout: BarsLayout,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val scope = obj as DrawScope
        val colors = obj2 as SketchColors
        val ink = colors.ink
        val layout = this.barsLayout
        val unit = scope.size.width / 20.0f
        scope.statusBar(colors)
        if (!layout.addressBarAtBottom) {
            scope.addressBar(colors, 3.2f * unit)
        }
        // Content starts just below the status bar when the address bar is at the bottom;
        // otherwise it starts below the top address bar drawn at 3.2 units.
        val contentTop = (if (layout.addressBarAtBottom) 3.4f else 6.6f) * unit
        // TOP leaves the bottom free, so content runs to one unit above the bottom edge. Other
        // layouts keep 4.8 units for a bottom bar.
        val contentBottom = if (layout == BarsLayout.TOP) {
            scope.size.height - unit
        } else {
            scope.size.height - 4.8f * unit
        }
        val step = scope.size.width / 20.0f
        val left = step * 1.5f
        val blockRadius = 0.8f * step
        scope.drawRoundRect(
            color = ink.copy(alpha = 0.1f),
            topLeft = Offset(left, contentTop),
            size = Size(step * 17.0f, 6.0f * step),
            cornerRadius = CornerRadius(blockRadius, blockRadius),
        )
        // Text lines below the block, as many as fit above the bottom bar
        var lineTop = 7.2f * step + contentTop
        for (lineWidth in LINE_WIDTHS) {
            val lineHeight = 0.9f * step
            if (lineTop + lineHeight > contentBottom) {
                break
            }
            val lineRadius = 0.45f * step
            scope.drawRoundRect(
                color = ink.copy(alpha = 0.16f),
                topLeft = Offset(left, lineTop),
                size = Size(lineWidth * step, lineHeight),
                cornerRadius = CornerRadius(lineRadius, lineRadius),
            )
            lineTop = 1.9f * step + lineTop
        }
        // Branches on enum position. Ordinal 0 draws a pill-shaped bar with four accent dots, 1
        // draws no bottom bar, and 2 draws the address bar 4 units above the bottom.
        when (layout.ordinal) {
            0 -> {
                val barTop = scope.size.height - unit * 4.0f
                val barUnit = scope.size.width / 20.0f
                val barHeight = 2.6f * barUnit
                val halfHeight = barHeight / 2.0f
                scope.drawRoundRect(
                    color = colors.bar,
                    topLeft = Offset(1.5f * barUnit, barTop),
                    size = Size(17.0f * barUnit, barHeight),
                    cornerRadius = CornerRadius(halfHeight, halfHeight),
                )
                for (i in 0 until 4) {
                    scope.drawCircle(
                        color = colors.accent,
                        radius = 0.55f * barUnit,
                        center = Offset((i * 4.25f + 3.6f) * barUnit, barTop + halfHeight),
                    )
                }
            }
            1 -> {}
            2 -> scope.addressBar(colors, scope.size.height - unit * 4.0f)
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
