package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Slot lambda forwarding label, value, range and function unchanged to SliderRow.
 */
internal fun SliderRowCall(
    label: Int,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    function: (Float) -> Unit,
): @Composable () -> Unit = {
    SliderRow(label, value, range, function)
}
