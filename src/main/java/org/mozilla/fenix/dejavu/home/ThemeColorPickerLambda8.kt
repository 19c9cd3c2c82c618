/*
 * Shade-change callback that converts the picked color to HSV, stores it in the shared Hsv state
 * and writes the matching color into the selected stop.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Color
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ThemeColorPickerLambda8(
    private val hsvState: MutableState<Hsv>,
    private val colors: SnapshotStateList<Int>,
    private val selectedIndex: MutableIntState,
) : (Int) -> Unit {
    override operator fun invoke(color: Int) {
        val newHsv = FloatArray(3).also { Color.colorToHSV(color, it) }
        val next = Hsv(newHsv[0], newHsv[1], newHsv[2])
        // Preserve hue when the new shade is achromatic (sat or value == 0).
        val current = hsvState.value
        // When saturation or value is 0, the color has no meaningful hue, so the current hue is
        // kept. This lets a later move back into coloured shades return to the hue already chosen.
        val resolved = if (newHsv[1] == 0f || newHsv[2] == 0f) next.copy(hue = current.hue) else next
        hsvState.value = resolved
        colors[selectedIndex.intValue] = Color.HSVToColor(
            floatArrayOf(resolved.hue, resolved.saturation, resolved.value),
        )
    }
}
