/*
 * Gives a modifier the address bar's look: clipped to the given shape, filled with the given
 * color, and outlined by a 1.dp border.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Suppress("MagicNumber")
internal fun Modifier.dejavuAddressBarBorder(shape: Shape, color: Color): Modifier = composed {
    // composed lets the theme be read in composition; the border is the onSurface color at 14%
    // opacity, and clipping first makes the rectangular fill follow the shape.
    val copper = MaterialTheme.colorScheme.onSurface
    this
        .clip(shape)
        .background(color, shape = RectangleShape)
        .border(width = 1.dp, color = copper.copy(alpha = 0.14f), shape = shape)
}
