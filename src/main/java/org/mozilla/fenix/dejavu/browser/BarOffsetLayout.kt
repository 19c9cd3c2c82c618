package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Places a bar shifted off its edge (the top one when [top], else the bottom one) by the part of
 * its height that [progress] (0 to 1) hasn't yet brought in.
 */
internal class BarOffsetLayout(
    private val progress: () -> Float,
    private val top: Boolean,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        val hidden = ((1f - progress().coerceIn(0f, 1f)) * placeable.height).toInt()
        return scope.layout(placeable.width, placeable.height) {
            placeable.place(0, if (top) -hidden else hidden)
        }
    }
}
