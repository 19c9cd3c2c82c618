package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class MoreMenuLinesEditorLambda12(
    private val map: SnapshotStateMap<Pair<Int, Int>, Rect>,
    private val line: Int,
    private val index: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val coordinates = p1 as LayoutCoordinates
        val key = Pair(this.line, this.index)
        // Bounds of the block in root coordinates.
        val rect = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
        // Runs on each placement. Each call replaces the rect for this (line, index), so the map
        // holds only the latest bounds. The true argument clips the box to its ancestors.
        this.map[key] = rect
        return Unit
    }
}
