package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.layer.GraphicsLayer

/** A row moving from its old bounds; it draws that row itself while running. */
class Moving(val key: String, val from: Rect) : Motion(480) {
    var card: GraphicsLayer? = null

    /**
     * Hides only the row with this key, for the 480 ms run.
     */
    override fun draws(key: String) = key == this.key
}
