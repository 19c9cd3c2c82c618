/*
 * When its effect is disposed, removes the Rect stored under this line and slot pair from the
 * shared blocks map.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect

class MoreMenuLinesEditorLineDisposable(
    private val blocks: SnapshotStateMap<Pair<Int, Int>, Rect>,
    private val line: Int,
    private val slot: Int,
) : DisposableEffectResult {
    override fun dispose() {
        // Uses the same key shape as the map, so only that block's entry goes.
        blocks.remove(Pair(line, slot))
    }
}
