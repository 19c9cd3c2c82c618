/*
 * Pairs a lifted stack card with its source rect and the animated lift, fade and follow state that
 * Compose observes.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlin.math.abs

/** Card lifted from the stack, with its animation state. */
class LiftedCard(card: StackCard, from: Rect) {
    val card = card
    var from by mutableStateOf(from)
    val lift = Animatable(0f, 0.002f)
    val fade = Animatable(1f, 0.01f)
    var follow by mutableStateOf(Offset.Unspecified)
    /**
     * Clamps the rank's distance from zero to at most two, so rank -5 gives depth 2.
     */
    val depth: Int get() = minOf(abs(card.rank), 2)
}
