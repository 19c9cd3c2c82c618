package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ZoomOverlayWrapper(private val zoom: TabZoom) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; fixed flags are passed instead.
        val flags = updateChangedFlags(7)
        zoom.ZoomOverlay(flags, composer)
    }
}
