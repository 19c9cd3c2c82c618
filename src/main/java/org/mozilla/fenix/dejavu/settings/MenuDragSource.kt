package org.mozilla.fenix.dejavu.settings

import org.mozilla.fenix.dejavu.menu.BarSide

/** What is being dragged: a new item, an item placed in a line, or an item on a side. */
internal sealed interface MenuDragSource {

    /**
     * Every source carries the action key. Only Placed records a position to remove from.
     */
    val key: String

    data class Placed(override val key: String, val line: Int, val index: Int) : MenuDragSource

    data class Side(override val key: String, val side: BarSide) : MenuDragSource

    data class New(override val key: String) : MenuDragSource
}
