/*
 * Draws the hue bar as a rounded strip filled with the HueColors gradient. It then draws a thumb
 * at the position matching the hue, filled with that hue at full saturation and value.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Color as AndroidColor
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.ranges.coerceIn

class ThemeColorHueDrawScope(private val hue: Float) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Half the height makes the strip's ends fully round and also serves as the thumb's center
        // y.
        val radius = scope.size.height / 2f
        scope.drawRoundRect(
            brush = Brush.horizontalGradient(HueColors),
            cornerRadius = CornerRadius(radius, radius),
            size = scope.size,
        )
        // Maps hue 0..360 across the width, clamped so the thumb stays within the rounded ends.
        // For example, width 300, height 20 and hue 0 give x 10 rather than 0.
        val x = (scope.size.width * (hue / 360f)).coerceIn(radius, scope.size.width - radius)
        drawThumb(scope, Offset(x, radius), Color(AndroidColor.HSVToColor(floatArrayOf(hue, 1f, 1f))))
    }
}
