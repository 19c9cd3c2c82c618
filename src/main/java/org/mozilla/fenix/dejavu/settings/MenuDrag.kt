package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.geometry.Offset

/** An item being dragged, plus the current pointer position and drop target. */
internal data class MenuDrag(
    val source: MenuDragSource,
    val pointer: Offset,
    val target: MenuDropTarget?,
)
