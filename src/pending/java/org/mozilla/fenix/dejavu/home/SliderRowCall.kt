package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Slot lambda forwarding value, step, range and function unchanged to SliderRow.
 */
internal fun SliderRowCall(
    value: Int,
    step: Float,
    range: ClosedFloatingPointRange<Float>,
    function: (Int) -> Unit,
): @Composable () -> Unit = {
    SliderRow(value, step, range, function)
}
