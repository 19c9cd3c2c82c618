/*
 * Layout-coordinates callback that stores the node's position in window coordinates into the
 * shared state each time it is invoked.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

private class OffsetFromCoordinates(private val state: MutableState<Offset?>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Offset.Zero is the node's own top-left corner, so this maps that corner into window
        // space.
        val offset = coordinates.localToWindow(Offset.Zero)
        state.value = offset
    }
}
