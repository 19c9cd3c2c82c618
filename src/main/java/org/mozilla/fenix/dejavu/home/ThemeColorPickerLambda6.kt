/*
 * Callback that appends a stop derived from the current last stop, then passes the new last index
 * to themeColorDialogEdit with the shared state.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Color
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ThemeColorPickerLambda6(
    private val colors: SnapshotStateList<Int>,
    private val selectedIndex: MutableIntState,
    private val hsvState: MutableState<Hsv>,
) : () -> Unit {
    override operator fun invoke() {
        // Append a new stop based on the last one, with its hue shifted by 30 degrees.
        val last = colors.last()
        val hsv = FloatArray(3).also { Color.colorToHSV(last, it) }
        // The hue wraps at 360, so a last stop at 350 degrees gives 20 degrees. Saturation and
        // value carry over unchanged.
        hsv[0] = (hsv[0] + 30f) % 360f
        colors.add(Color.HSVToColor(hsv))
        themeColorDialogEdit(
            index = colors.size - 1,
            colors = colors,
            selectedIndex = selectedIndex,
            hsvState = hsvState,
        )
    }
}
