package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import org.mozilla.fenix.dejavu.menu.BarSide

class MoreMenuLinesEditorLambda21(private val map: SnapshotStateMap<BarSide, Rect>, private val side: BarSide) :
        Function1<Any?, Any?> {
    /**
     * Dispose handle for this side's block, using the same map key that Lambda22 writes on
     * placement.
     */
    override operator fun invoke(p1: Any?): Any? =
        MoreMenuLinesEditorSideBlockDisposable(this.map, this.side)
}
