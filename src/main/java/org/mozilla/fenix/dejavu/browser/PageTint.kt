package org.mozilla.fenix.dejavu.browser

import android.graphics.Bitmap

/**
 * The most common colour along the top row of this bitmap, made opaque.
 *
 * Pixels are grouped by the high four bits of each colour channel, and the first pixel of the
 * largest group stands for it.
 */
fun Bitmap.topEdgeColor(): Int {
    val row = IntArray(width)
    // Only the first row, y = 0, is read. For example, 0xFF1A2B3C and 0x801F2E3D share group
    // 0x00102030.
    getPixels(row, 0, width, 0, 0, width, 1)
    // keep the high four bits of red, green and blue; drop alpha
    val mask = 0x00F0F0F0
    // ties go to the group that appeared first
    val best = row.withIndex().groupBy { (_, pixel) -> pixel and mask }
        .values.maxBy { it.size }
        .first().value
    // -0x1000000 is 0xFF000000, so alpha becomes fully opaque.
    return best or -0x1000000
}
