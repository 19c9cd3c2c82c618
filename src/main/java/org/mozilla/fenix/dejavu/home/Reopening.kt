/*
 * Motion built with 520 that draws only keys listed here and keeps an optional button rect.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Rect

internal class Reopening(
    val keys: List<String>,
    val button: Rect?,
) : Motion(520) {

    override fun draws(key: String): Boolean = key in keys
}
