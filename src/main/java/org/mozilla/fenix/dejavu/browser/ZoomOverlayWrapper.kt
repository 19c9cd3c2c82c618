/*
 * Composable wrapper that renders the held TabZoom's ZoomOverlay on invocation.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable

private class ZoomOverlayWrapper(private val zoom: TabZoom) {
    @Composable
    operator fun invoke() {
        zoom.ZoomOverlay()
    }
}
