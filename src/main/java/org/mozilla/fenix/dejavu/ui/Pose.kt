package org.mozilla.fenix.dejavu.ui

/**
 * A transform applied to an icon part at one instant: a rotation, horizontal and vertical
 * scales, and a vertical offset. Defaults to the rest state.
 */
class Pose(
    val rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val y: Float = 0f,
    val x: Float = 0f,
)
