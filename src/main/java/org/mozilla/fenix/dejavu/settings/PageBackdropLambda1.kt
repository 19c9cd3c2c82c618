package org.mozilla.fenix.dejavu.settings

import android.graphics.Bitmap
import android.graphics.Canvas

/** Draws a picture of the whole window, taken for [PageBackdrop.next]. */
internal class PageBackdropLambda1(private val picture: Bitmap) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) = canvas.drawBitmap(picture, 0f, 0f, null)
}
