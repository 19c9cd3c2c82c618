/*
 * Maps a time to a value by walking keys in order, which must be non-empty and sorted by time, and
 * easing from the key before the time to the key at or after it.
 */
package org.mozilla.fenix.dejavu.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.ui.util.lerp

/**
 * A piece-wise-Bezier keyframe curve that interpolates a [Float] through
 * [keys], pairs of `(time → value)`.
 *
 */
class Curve(
    vararg val keys: Pair<Float, Float>,
) {

    operator fun invoke(time: Float): Float {
        var from = keys.first()
        for (key in keys) {

            if (time <= key.first) {
                val segmentLength = key.first - from.first
                // A time at or before the first key gives a zero-length segment and so that key's
                // value; past the last key the loop ends and the last value is returned.
                val fraction = if (segmentLength > 0f) {
                    FastOutSlowInEasing.transform((time - from.first) / segmentLength)
                } else {
                    1f
                }

                return lerp(
                    start = from.second,
                    stop = key.second,
                    fraction = fraction,
                )
            }
            from = key
        }

        return from.second
    }
}
