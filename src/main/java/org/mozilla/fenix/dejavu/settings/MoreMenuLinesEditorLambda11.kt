package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect

class MoreMenuLinesEditorLambda11(
    private val map: SnapshotStateMap<Pair<Int, Int>, Rect>,
    private val line: Int,
    private val index: Int,
) : Function1<Any?, Any?> {
    /**
     * Builds the dispose handle for the block at (line, index), the same key Lambda12 writes on
     * placement.
     */
    override operator fun invoke(p1: Any?): Any? =
        MoreMenuLinesEditorLineDisposable(
            this.map, this.line, this.index)
}
