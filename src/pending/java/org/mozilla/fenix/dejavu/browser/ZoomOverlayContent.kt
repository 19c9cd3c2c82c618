package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Composable lambda that renders the overlay of the given TabZoom.
 */
private class ZoomOverlayContent(private val zoom: TabZoom) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; fixed flags are passed instead.
        zoom.ZoomOverlay(updateChangedFlags(7), composer)
    }
}
