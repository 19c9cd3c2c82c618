package org.mozilla.fenix.dejavu.home

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * A graphics layer with its bounds and, once taken, its bitmap.
 */
internal class Ghost(val layer: GraphicsLayer, val bounds: Rect) {
    /**
     * Stays null until a caller stores the captured bitmap.
     */
    var picture: Bitmap? = null
}
