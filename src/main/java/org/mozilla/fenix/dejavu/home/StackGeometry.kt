package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Offset

/**
 * Card measurements used while dragging, plus the grab point.
 */
data class StackGeometry(
    val width: Float,
    val height: Float,
    val peek: Float,
    val maxLeft: Float,
    /** Where on the card the user grabbed it. */
    val grab: Offset,
)
