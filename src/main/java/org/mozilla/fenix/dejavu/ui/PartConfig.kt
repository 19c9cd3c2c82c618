package org.mozilla.fenix.dejavu.ui

import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorProperty

/**
 * Applies a [Pose] on top of a vector part's own properties: the rotation and translations are
 * added, the scales multiplied. Any other property comes through untouched.
 */
class PartConfig(
    private val pose: (Float) -> Pose,
    private val time: () -> Float,
) : VectorConfig {
    // One pose per time value, however many properties it is asked for.
    private var posedAt = Float.NaN
    private var posed = Pose()

    override fun <T> getOrDefault(
        property: VectorProperty<T>,
        defaultValue: T,
    ): T {
        val at = time()
        // NaN equals nothing, itself included, so the first request always computes a pose.
        if (at != posedAt) {
            posedAt = at
            // Computed for the first property asked at a new time, then reused for the rest.
            posed = pose.invoke(at)
        }

        return when (property) {
            // The casts hold because these five properties carry Float values.
            VectorProperty.Rotation -> (defaultValue as Float + posed.rotation) as T
            VectorProperty.ScaleX -> (defaultValue as Float * posed.scaleX) as T
            VectorProperty.ScaleY -> (defaultValue as Float * posed.scaleY) as T
            VectorProperty.TranslateX -> ((defaultValue as Float) + posed.x) as T
            VectorProperty.TranslateY -> ((defaultValue as Float) + posed.y) as T
            else -> defaultValue
        }
    }
}
