package org.mozilla.fenix.dejavu.discover

import androidx.compose.ui.geometry.Rect

/**
 * Registered UI element and its tip.
 */
class TipTarget(
    val tip: Tip,
    val gesture: TipGesture,
    val text: Int,
    val at: Float,
    val bounds: Rect,
    val width: Int,
    val height: Int,
    val drawsItself: Boolean,
)
