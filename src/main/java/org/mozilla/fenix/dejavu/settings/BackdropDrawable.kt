/*
 * Draws a bitmap scaled to cover its bounds and centered, then fills the bounds with a color veil.
 * Alpha and color filter calls are ignored.
 */
package org.mozilla.fenix.dejavu.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BackdropDrawable(private val picture: Bitmap, color: Int) : Drawable() {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val veilPaint = Paint().apply { setColor(color) }
    private val target = RectF()

    override fun draw(canvas: Canvas) {
        // The larger ratio covers both axes. A 1000x1000 picture in 1080x1920 bounds scales by
        // 1.92 to 1920x1920 and is shifted 420 left to center it.
        val scale = maxOf(
            bounds.width() / picture.width.toFloat(),
            bounds.height() / picture.height.toFloat(),
        )
        val scaledWidth = picture.width * scale
        val scaledHeight = picture.height * scale
        target.set(0f, 0f, scaledWidth, scaledHeight)
        target.offset(
            bounds.exactCenterX() - scaledWidth / 2f,
            bounds.exactCenterY() - scaledHeight / 2f,
        )

        canvas.drawBitmap(picture, null, target, paint)
        // Drawn after the bitmap so the veil tints it.
        canvas.drawRect(bounds, veilPaint)
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Suppress("Deprecation")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
