/*
 * Bundles an icon's per-part pose samplers with its duration, stored as a Short.
 */
package org.mozilla.fenix.dejavu.ui

/**
 * The per-part animation of one icon. Each part id maps to a function
 * sampling the part's [Pose].
 */
class IconMotion(
    durationMillis: Int,
    val parts: Map<String, (Float) -> Pose>,
) {
    val durationMillis: Short = durationMillis.toShort()
}
