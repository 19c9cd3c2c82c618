package org.mozilla.fenix.dejavu.workspaces

/** Gradient stop positions shared by the workspace art. */
val STOPS = floatArrayOf(0f, .35f, .7f, 1f)

/** Intensity at each of [STOPS], peak first. */
val FALLOFF = listOf(1f, .62f, .20f, 0f)
