/*
 * Paints the saturation/value square for one hue. A horizontal white-to-pure-hue gradient is
 * overlaid by a vertical transparent-to-black gradient. A thumb is then drawn at the current
 * saturation and value, filled with that exact color.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Color as AndroidColor
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ThemeColorShadeDrawScope(private val hsv: Hsv) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Full saturation and value give the bare hue used at the gradient's right edge.
        val pure = Color(AndroidColor.HSVToColor(floatArrayOf(hsv.hue, 1f, 1f)))
        // Saturation: white -> pure hue.
        scope.drawRect(
            brush = Brush.horizontalGradient(listOf(Color.White, pure)),
            size = scope.size,
        )
        // Value: transparent -> black.
        scope.drawRect(
            brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black)),
            size = scope.size,
        )
        // Saturation runs left to right, and value is inverted so the top is brightest. For
        // example, saturation 0.5 and value 0.25 on a 200×100 field put the thumb at (100, 75).
        val center = Offset(
            x = scope.size.width * hsv.saturation,
            y = scope.size.height * (1f - hsv.value),
        )
        drawThumb(scope, center, Color(AndroidColor.HSVToColor(floatArrayOf(hsv.hue, hsv.saturation, hsv.value))))
    }
}
