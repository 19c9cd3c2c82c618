package org.mozilla.fenix.dejavu.workspaces

/** One colour blob of a wallpaper. [color] is a packed colour int. */
internal class Glow(
    val x: Float,
    val y: Float,
    val reach: Float,
    val strength: Float,
    val color: Int,
)
