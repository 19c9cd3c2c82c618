/*
 * Hands onJoined a PageShot built from a captured bitmap and its rect.
 */
package org.mozilla.fenix.dejavu.browser

import android.graphics.Bitmap
import android.view.ViewGroup

internal class TabZoomJoinCallback(
    private val onJoined: (PageShot) -> Unit,
    private val shot: PageShot,
    private val group: ViewGroup,
) : (Bitmap?, PixelRect) -> Unit {
    override fun invoke(bitmap: Bitmap?, rect: PixelRect) {
        // A null bitmap, or any exception thrown by joined, falls back to the unchanged shot.
        onJoined(
            bitmap?.let { runCatching { joined(group, shot, it, rect) }.getOrNull() } ?: shot
        )
    }
}
