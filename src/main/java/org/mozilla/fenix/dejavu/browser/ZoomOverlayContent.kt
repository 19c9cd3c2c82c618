/*
 * Holds a TabZoom and emits its ZoomOverlay when invoked in composition.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable

private class ZoomOverlayContent(private val zoom: TabZoom) {
    @Composable
    operator fun invoke() {
        zoom.ZoomOverlay()
    }
}
