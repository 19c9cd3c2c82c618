package org.mozilla.fenix.dejavu.browser

/**
 * A rectangle in whole pixels, given by its edges.
 */
data class PixelRect(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) {
    /**
     * This is not clamped: left 10, right 4 gives -6.
     */
    val width: Int get() = right - left
    val height: Int get() = bottom - top
}
