package org.mozilla.fenix.dejavu.settings

import org.mozilla.fenix.dejavu.menu.BarSide

/** A place a dragged item can be dropped. */
internal sealed interface MenuDropTarget {

    /**
     * slot may run past the line's end; drops clamp it.
     */
    data class Block(val line: Int, val slot: Int) : MenuDropTarget

    data class Side(val side: BarSide) : MenuDropTarget

    data object Remove : MenuDropTarget
}
