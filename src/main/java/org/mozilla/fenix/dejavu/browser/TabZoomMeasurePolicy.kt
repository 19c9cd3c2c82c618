/*
 * Measures the child at the incoming constraints and keeps that size. It then shifts the child
 * vertically by the part of its height not yet revealed: upward when closing, downward otherwise.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

internal class TabZoomMeasurePolicy(
    private val revealProgress: () -> Number,
    private val closing: Boolean,
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height, mapOf()) {
            // With progress 0.25 and height 400, the offset is 300. With progress 1, the offset is
            // 0 and the child sits in place.
            val offset = ((1 - revealProgress().toFloat()) * placeable.height).roundToInt()
            placeable.place(x = 0, y = if (closing) -offset else offset)
        }
    }
}
