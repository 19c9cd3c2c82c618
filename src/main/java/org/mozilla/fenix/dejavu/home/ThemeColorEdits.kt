package org.mozilla.fenix.dejavu.home

import android.graphics.Color
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/** Makes the stop at [index] the one edited: selects it and loads its colour into the HSV editor. */
internal fun themeColorDialogEdit(index: Int, colors: SnapshotStateList<Int>, selectedIndex: MutableIntState, hsvState: MutableState<Hsv>) {
    selectedIndex.intValue = index
    val hsv = FloatArray(3).also { Color.colorToHSV(colors[index], it) }
    hsvState.value = Hsv(hsv[0], hsv[1], hsv[2])
}

/** The shade at [position] of a shade field of [size]: across is saturation, down is less brightness; the hue stays. */
internal fun pick(latest: State<Hsv>, position: Offset, size: IntSize): Hsv =
    latest.value.copy(
        saturation = (position.x / size.width).coerceIn(0f, 1f),
        value = 1f - (position.y / size.height).coerceIn(0f, 1f),
    )

/** A shade picked in the field: kept in the editor (hue and all) and written to the selected stop. */
internal class ThemeColorShadeChanged(
    private val selectedIndex: MutableIntState,
    private val hsvState: MutableState<Hsv>,
    private val colors: SnapshotStateList<Int>,
) : (Hsv) -> Unit {
    override fun invoke(hsv: Hsv) {
        hsvState.value = hsv
        colors[selectedIndex.intValue] = Color.HSVToColor(floatArrayOf(hsv.hue, hsv.saturation, hsv.value))
    }
}
