/*
 * Callback that removes the stop at index, then calls themeColorDialogEdit for the neighbouring
 * stop with the shared state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ThemeColorPickerLambda5(
    private val colors: SnapshotStateList<Int>,
    private val index: Int,
    private val selectedIndex: MutableIntState,
    private val hsvState: MutableState<Hsv>,
) : () -> Unit {
    override operator fun invoke() {
        colors.removeAt(index)
        // Steps back one slot but never below zero: removing index 2 targets 1, and removing index
        // 0 targets the new index 0, which was the old second stop.
        val next = (index - 1).coerceAtLeast(0)
        themeColorDialogEdit(
            index = next,
            colors = colors,
            selectedIndex = selectedIndex,
            hsvState = hsvState,
        )
    }
}
