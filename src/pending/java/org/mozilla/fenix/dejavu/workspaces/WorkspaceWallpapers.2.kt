package org.mozilla.fenix.dejavu.workspaces

import android.graphics.Bitmap
import android.media.ExifInterface
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Reduces a picture to its appearance: up to three colors sampled evenly from
 * the part of it that will be on screen, counting every nearly transparent
 * pixel out.
 *
 * Luminance is read off robustly: the values at the 90th and the 10th
 * percentile are kept as the light and the dark end of the picture, so that a
 * star in the sky does not turn a whole night picture light.
 *
 * The grid is split into three diagonal bands. In each band the colors are
 * binned, and every bin is weighted by its count and by the spread between its
 * strongest and weakest channel, so a bright color can win over a larger pale one.
 */
internal fun lookOnScreen(bitmap: Bitmap, width: Int, height: Int): PictureLook? {
    // The centered part of the picture on screen, at the scale that makes it fill the screen.
    val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
    // A 1000x500 picture on a 500x1000 screen gets scale 2, showing 250x500 of it from x0 375.
    val visibleWidth = width / scale
    val visibleHeight = height / scale
    val x0 = (bitmap.width - visibleWidth) / 2f
    val y0 = (bitmap.height - visibleHeight) / 2f
    val columns = 36
    val rows = (columns * height / width.coerceAtLeast(1)).coerceAtLeast(1)

    val pixels = IntArray(columns * rows) { index ->
        val x = x0 + (index % columns + 0.5f) * visibleWidth / columns
        val y = y0 + (index / columns + 0.5f) * visibleHeight / rows
        bitmap.getPixel(x.toInt().coerceIn(0, bitmap.width - 1), y.toInt().coerceIn(0, bitmap.height - 1))
    }
    // Alpha of 128 or more counts as opaque; ushr keeps the alpha unsigned.
    val opaque = pixels.filter { it ushr 24 >= 0x80 }

    // Relative luminance of each sample, over sRGB undone, sorted so that the
    // values at the 90th and 10th percentile can be read off.
    val luminance = opaque.map {
        0.2126f * luminanceOfLinear(it shr 16 and 0xFF) +
            0.7152f * luminanceOfLinear(it shr 8 and 0xFF) +
            0.0722f * luminanceOfLinear(it and 0xFF)
    }.sorted()
    val criterion = luminance.takeIf(List<Float>::isNotEmpty)?.let {
        // With 100 samples, indices 10 and 89 are read; criterion stays null when no sample is
        // opaque.
        val bottom = it[(0.1f * (it.size - 1)).roundToInt()]
        val top = it[(0.9f * (it.size - 1)).roundToInt()]
        top to bottom
    }

    // The color histogram of each diagonal third of the grid, and beside it, the sum of
    // each channel of what fell in a bin, to be taken back as its color.
    val bins = 8
    val histograms = Array(3) { IntArray(bins * bins * bins) }
    val sums = Array(3) { LongArray(bins * bins * bins * 3) }
    val squareWidth = columns.toFloat()
    val squareHeight = rows.toFloat()
    val squareOf = squareHeight * squareHeight + squareWidth * squareWidth
    for (row in 0 until rows) {
        for (column in 0 until columns) {
            val color = pixels[row * columns + column]
            if (color ushr 24 < 0x80) continue
            // Projects the cell center onto the top-left to bottom-right diagonal as 0 to 1, so
            // each band holds a third of it.
            val square = (((row + 0.5f) * squareHeight + (column + 0.5f) * squareWidth) / squareOf * 3f)
                .toInt()
                .coerceIn(0, 2)
            val r = color shr 16 and 0xFF
            val g = color shr 8 and 0xFF
            val b = color and 0xFF
            // Keeps the top three bits of each channel, 512 bins; r 200, g 100, b 50 fall in bin
            // 6*64 + 3*8 + 1 = 409.
            val bin = (r shr 5 shl 6) or (g shr 5 shl 3) or (b shr 5)
            histograms[square][bin]++
            sums[square][bin * 3] += r
            sums[square][bin * 3 + 1] += g
            sums[square][bin * 3 + 2] += b
        }
    }

    fun count(square: Int, bin: Int) = histograms[square][bin]
    // Rounded mean of the bin; only called for bins with a nonzero count.
    fun channel(square: Int, bin: Int, ch: Int) =
        ((sums[square][bin * 3 + ch] + count(square, bin) / 2) / count(square, bin)).toInt()

    // The count of a bin, weighted up by the spread between its strongest and weakest channel.
    fun weight(square: Int, bin: Int): Float {
        val n = count(square, bin)
        if (n <= 0) return 0f
        val r = channel(square, bin, 0)
        val g = channel(square, bin, 1)
        val b = channel(square, bin, 2)
        // Spread 0 leaves the count as is, full spread multiplies it by four: ten pure red samples
        // weigh 40 and beat thirty gray ones.
        return n * (1f + 3f * ((maxOf(maxOf(r, g), b) - minOf(minOf(r, g), b)) / 255f))
    }

    val picked = mutableListOf<Int>()
    for (square in 0 until 3) {
        val hist = histograms[square]
        if (hist.isEmpty()) return null
        var best = 0
        var weightBest = weight(square, 0)
        for (i in 1 until hist.size) {
            val w = weight(square, i)
            if (weightBest < w) {
                best = i
                weightBest = w
            }
        }
        // A band without opaque samples adds no color, so the result may hold fewer than three.
        if (count(square, best) == 0) continue
        val color = 0xFF shl 24 or
            (channel(square, best, 0) shl 16) or
            (channel(square, best, 1) shl 8) or
            channel(square, best, 2)
        // Skip a color too close to the one picked before it.
        val nearer = picked.lastOrNull()
        if (nearer != null) {
            val dr = (nearer shr 16 and 0xFF) - (color shr 16 and 0xFF)
            val dg = (nearer shr 8 and 0xFF) - (color shr 8 and 0xFF)
            val db = (nearer and 0xFF) - (color and 0xFF)
            // Only the last picked color is compared, so the first and third may still be close.
            if (sqrt((dr * dr + dg * dg + db * db).toDouble()) < 40.0) continue
        }
        picked += color
    }
    return PictureLook(picked, criterion?.first, criterion?.second)
}

private fun luminanceOfLinear(value: Int): Float {
    val v = value / 255f
    return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
}

/** EXIF orientations that swap the width and height of a picture. */
internal val TURNED_ORIENTATIONS = setOf(
    ExifInterface.ORIENTATION_ROTATE_90,
    ExifInterface.ORIENTATION_ROTATE_270,
    ExifInterface.ORIENTATION_TRANSPOSE,
    ExifInterface.ORIENTATION_TRANSVERSE,
)

/**
 * Absent, non-numeric or NaN values give null; others are clamped to 0 to 1.
 */
internal fun JSONObject.optShade(name: String): Float? =
    (opt(name) as? Number)?.toFloat()?.takeUnless(Float::isNaN)?.coerceIn(0f, 1f)

internal fun writeWallpapers(on: Map<String, WorkspaceWallpaper>): String = JSONObject().also { json ->
    on.forEach { (id, wallpaper) ->
        json.put(
            id,
            JSONObject()
                .put("file", wallpaper.file)
                .put("intensity", wallpaper.intensity)
                .put("colors", JSONArray(wallpaper.colors))
                .also { entry ->
                    wallpaper.light?.let { entry.put("light", it.toDouble()) }
                    // A null light or dark is left out, and optShade reads it back as null.
                    wallpaper.dark?.let { entry.put("dark", it.toDouble()) }
                },
        )
    }
}.toString()
