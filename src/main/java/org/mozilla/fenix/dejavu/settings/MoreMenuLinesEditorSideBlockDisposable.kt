/*
 * When its effect is disposed, removes this side's Rect from the shared sideBlocks map.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import org.mozilla.fenix.dejavu.menu.BarSide

class MoreMenuLinesEditorSideBlockDisposable(
    private val sideBlocks: SnapshotStateMap<BarSide, Rect>,
    private val side: BarSide,
) : DisposableEffectResult {
    override fun dispose() {
        // Removing an absent side leaves the map unchanged.
        sideBlocks.remove(side)
    }
}
