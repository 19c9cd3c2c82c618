/*
 * Stores a zoom, text and progress function so that each time it is invoked as a composable it
 * redraws the same bars.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable

/** Recomposes [TabZoom.BrowserBars] with the same arguments. */
class BrowserBarsEarlyRestart(
    private val zoom: TabZoom,
    private val text: String,
    private val action: () -> Float,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = zoom.BrowserBars(text, action)
}
