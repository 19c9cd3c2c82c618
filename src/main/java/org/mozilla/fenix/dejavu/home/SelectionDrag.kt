package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Offset

/** One mixed-selection batch-drag in flight, painted over the whole panel. */
data class SelectionDrag(
    val selection: Selection,
    val from: String,
    val canLeave: Boolean,
    val pointer: Offset,
    val start: Offset,
    val moved: Boolean,
    val over: String?,
    val target: DropTarget?,
    val blocked: Boolean,
    val side: Int,
)
