/*
 * Callback that reports the current color stops to onChange as a separate list snapshot taken at
 * call time.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.snapshots.SnapshotStateList

class ThemeColorPickerLambda3(
    private val colors: SnapshotStateList<Int>,
    private val onChange: (List<Int>) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onChange(colors.toList())
    }
}
