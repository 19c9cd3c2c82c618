// Stand-in for the components library's compose colour stop: one colour of a gradient and where it sits.
package mozilla.components.compose.base.utils

import androidx.compose.ui.graphics.Color

/** [color] placed at [position], 0 at the gradient's start and 1 at its end. */
data class ColorStop(val color: Color, val position: Float)
