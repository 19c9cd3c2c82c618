/*
 * Mutable holder for a layout's coordinates, null until something assigns them.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.layout.LayoutCoordinates

class Anchor {
    var coordinates: LayoutCoordinates? = null
}
