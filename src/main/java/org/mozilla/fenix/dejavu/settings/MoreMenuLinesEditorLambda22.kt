package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import org.mozilla.fenix.dejavu.menu.BarSide

class MoreMenuLinesEditorLambda22(private val map: SnapshotStateMap<BarSide, Rect>, private val side: BarSide) :
        Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val coordinates = p1 as LayoutCoordinates
        // Bounds of the side block in root coordinates.
        val rect = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
        // Passing true to localBoundingBoxOf clips the box to the bounds its ancestors make
        // visible.
        this.map[this.side] = rect
        return Unit
    }
}
