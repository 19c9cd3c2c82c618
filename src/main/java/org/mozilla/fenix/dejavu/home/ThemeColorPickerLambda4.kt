/*
 * Callback that passes a fixed stop index to themeColorDialogEdit, along with the shared stop
 * list, the selected-index state and the Hsv state it was built with.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ThemeColorPickerLambda4(
    private val index: Int,
    private val selectedIndex: MutableIntState,
    private val hsvState: MutableState<Hsv>,
    private val colors: SnapshotStateList<Int>,
) : () -> Unit {
    override operator fun invoke() {
        themeColorDialogEdit(
            index = index,
            colors = colors,
            selectedIndex = selectedIndex,
            hsvState = hsvState,
        )
    }
}
