@file:JvmName("PageBackdropKt")

package org.mozilla.fenix.dejavu.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.view.Window
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * One box blur pass over [lines] lines of [length] pixels each, from [source] into [target].
 */
fun blurLines(
  lines: Int,
  length: Int,
  lineStride: Int,
  pixelStride: Int,
  radius: Int,
  source: IntArray,
  target: IntArray,
) {
  // Sums over the window are divided by this: radius 4 gives 9 pixels.
  val size = radius * 2 + 1
  for (line in 0 until lines) {
    var a = 0
    var r = 0
    var g = 0
    var b = 0
    val at = line * lineStride
    for (x in -radius..radius) {
      // The window starts centred on pixel 0; at radius 2 pixel 0 is counted three times.
      val pixel = source[x.coerceIn(0, length - 1) * pixelStride + at]
      // ushr keeps alpha in 0..255 even when the pixel's sign bit is set.
      a += pixel ushr 24
      r += pixel shr 16 and 0xff
      g += pixel shr 8 and 0xff
      b += pixel and 0xff
    }
    // Slides the window along the line, adding the pixel entering it and removing the one leaving.
    for (x in 0 until length) {
      // Integer division truncates; each channel stays in 0..255, being an average of bytes.
      target[x * pixelStride + at] = (a / size shl 24) or (r / size shl 16) or (g / size shl 8) or (b / size)
      // Pixels beyond either end repeat the edge pixel.
      val out = source[(x - radius).coerceIn(0, length - 1) * pixelStride + at]
      val `in` = source[(x + radius + 1).coerceIn(0, length - 1) * pixelStride + at]
      a += (`in` ushr 24) - (out ushr 24)
      r += (`in` shr 16 and 0xff) - (out shr 16 and 0xff)
      g += (`in` shr 8 and 0xff) - (out shr 8 and 0xff)
      b += (`in` and 0xff) - (out and 0xff)
    }
  }
}

/**
 * Draws with [draw] at half the window's size, shrinks the result twice more and blurs it.
 * Returns null if that fails.
 */
fun blurred(
  window: Window,
  draw: (Canvas) -> Unit,
): Bitmap? = runCatching {
    val decor = window.decorView
    val scale = 0.5f
    var source =
      Bitmap.createBitmap(
        (decor.width / 2).coerceAtLeast(1),
        (decor.height / 2).coerceAtLeast(1),
        Bitmap.Config.ARGB_8888,
      )
    val canvas = Canvas(source)
    canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG)
    canvas.scale(scale, scale)
    draw(canvas)
    // With the half-size draw, two halvings give an eighth: 1080×2400 → 540×1200 → 270×600 →
    // 135×300.
    repeat(2) {
      val half =
        Bitmap.createScaledBitmap(
          source,
          (source.width / 2).coerceAtLeast(1),
          (source.height / 2).coerceAtLeast(1),
          true,
        )
      source.recycle()
      source = half
    }
    // 24dp of softness, in the pixels of the bitmap shrunk to an eighth.
    val sigma = (24f * decor.resources.displayMetrics.density * 0.57735f + 0.5f) / 8f
    val radius =
      // three box passes compose to roughly a gaussian of that softness
      ((sqrt(sigma * 3f * sigma / 3f * 4f + 1f) - 1f) / 2f).roundToInt().coerceAtLeast(1)
    val pixels = IntArray(source.width * source.height)
    source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
    val scratch = IntArray(pixels.size)
    repeat(3) {
      // Rows go into scratch and columns back into pixels, so each round ends in pixels.
      blurLines(source.height, source.width, source.width, 1, radius, pixels, scratch)
      blurLines(source.width, source.height, 1, source.width, radius, scratch, pixels)
    }
    val result = Bitmap.createBitmap(pixels, source.width, source.height, Bitmap.Config.ARGB_8888)
    source.recycle()
    result
  }.getOrNull()
