package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/** One run: eased progress plus the timing it runs on. */
abstract class Motion(duration: Int) {
    /**
     * Starts at 0 and settles once within 0.01 of its target.
     */
    val progress = Animatable(0f, 0.01f)
    val spec = tween<Float>(duration, easing = FastOutSlowInEasing)

    /** Whether this run paints the row's content itself, hiding the base copy. */
    open fun draws(key: String): Boolean = false
}
