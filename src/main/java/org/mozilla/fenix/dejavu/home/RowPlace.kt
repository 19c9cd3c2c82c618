/*
 * Mutable per-row record of bounds, a graphics layer and a handed-over flag.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.layer.GraphicsLayer

internal class RowPlace {

    var bounds: Rect? = null

    var layer: GraphicsLayer? = null

    var handedOver: Boolean = false
}
