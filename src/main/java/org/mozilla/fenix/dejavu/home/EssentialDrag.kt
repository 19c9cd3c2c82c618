package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Offset

// State of an in-progress essential drag: the pin being dragged, where the drag started,
// the current pointer, whether it moved, and the index the drag currently sits at.
internal data class EssentialDrag(
    val pinId: String,
    val start: Offset,
    val pointer: Offset,
    val moved: Boolean,
    val index: Int,
)
