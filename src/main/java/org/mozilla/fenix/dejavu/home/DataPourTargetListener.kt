/*
 * Records the laid-out target's window bounds into the pour's target; play returns without pouring
 * until this has been set.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class DataPourTargetListener(private val pour: DataPour) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        pour.target = Rect(it.localToWindow(Offset.Zero), it.size.toSize())
    }
}
