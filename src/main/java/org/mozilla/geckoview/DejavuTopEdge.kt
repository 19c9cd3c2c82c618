/*
 * Adds GeckoView extensions that capture one pixel-tall row of the rendered page, scaled to a
 * given width, returning null without a session, display or laid-out size.
 */
package org.mozilla.geckoview

import android.graphics.Bitmap

fun GeckoView.captureRow(row: Int, targetWidth: Int): GeckoResult<Bitmap>? {
    val view = this
    val session = view.session ?: return null
    val display = session.display ?: return null
    if (view.width == 0 || view.height == 0) {
        return null
    }
    val rectHeight = 1
    val rectWidth = view.width
    // Clamping keeps the one-pixel strip inside the view; with height 800, row 900 becomes y 799
    // and row -5 becomes 0.
    val y = row.coerceIn(0, view.height - rectHeight)
    return display.screenshot().source(0, y, rectWidth, rectHeight).size(targetWidth, 1).capture()
}

fun GeckoView.captureTopEdge(targetWidth: Int): GeckoResult<Bitmap>? = captureRow(0, targetWidth)
