/*
 * Hue-change callback that stores the new hue in the shared Hsv state, keeping saturation and
 * value. It then rewrites the selected stop with the matching color.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Color
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ThemeColorPickerLambda7(
    private val hsvState: MutableState<Hsv>,
    private val colors: SnapshotStateList<Int>,
    private val selectedIndex: MutableIntState,
) : (Float) -> Unit {
    override operator fun invoke(newValue: Float) {
        val updated = hsvState.value.copy(hue = newValue)
        hsvState.value = updated
        // Builds the color from the local updated copy, so the stop matches exactly what was just
        // stored.
        colors[selectedIndex.intValue] = Color.HSVToColor(
            floatArrayOf(updated.hue, updated.saturation, updated.value),
        )
    }
}
