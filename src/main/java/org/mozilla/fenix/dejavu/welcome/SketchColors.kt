package org.mozilla.fenix.dejavu.welcome

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/** Colors for the sketch illustrations. */
class SketchColors(
    val screen: Color,
    val ink: Color,
    val bar: Color,
    val accent: Color,
    val frame: Color,
) {
    /** Blends the accent from a faded ink (emphasis 0) to the full accent (emphasis 1). */
    fun withEmphasis(emphasis: Float) = SketchColors(
        screen = screen, ink = ink, bar = bar, accent = lerp(ink.copy(alpha = 0.35f), accent, emphasis), frame = frame,
    )
}
