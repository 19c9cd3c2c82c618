/*
 * Holds panel bar sizes and derives a pill shape from the bar height.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

class PanelLook(val barHeight: Dp, val sideMargin: Dp, val barMargin: Dp) {
    /**
     * A radius of half the height, so 48.dp gives 24.dp, makes both ends fully round.
     */
    val shape = RoundedCornerShape(barHeight / 2)
}
