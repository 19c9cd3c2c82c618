package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * Animates page buttons "pouring" their icons into a target area.
 *
 * [from] holds the buttons being poured with their window bounds, [to] is the
 * window rectangle the icons travel to, and [progress] drives the flight.
 */
class DataPour {
    /** Animates 0 -> 1 over the pour. */
    val progress = Animatable(0f, 0.01f)

    /** Buttons being poured, with their bounds in window coordinates. */
    var from by mutableStateOf(emptyList<Pair<PageGenie.Button, Rect>>())

    /** Where the current pour ends, in window coordinates. */
    var to: Rect? = null

    /** Window-coordinate origin of the pour overlay. */
    var origin = Offset.Zero

    /** Bounds of the pour target, in window coordinates. */
    var target: Rect? = null

    /** Pours the icons of the given buttons into [target]. */
    suspend fun play(kinds: List<PageGenie.Button>) {
        // With no measured target there is nowhere to pour, so nothing animates.
        val insertion = target ?: return
        // Buttons whose bounds are unknown are dropped instead of flying from a guessed spot.
        val cards = kinds.mapNotNull { kind ->
            PageGenie.boundsOf(kind)?.let { kind to it }
        }
        if (cards.isEmpty()) return
        // Copied so a relayout of the target does not move the end of a running pour.
        to = insertion
        from = cards
        try {
            // Restarts from 0 even when a previous pour left progress at 1.
            progress.snapTo(0f)
            progress.animateTo(1f, tween(900, easing = LinearEasing))
        } finally {
            // Cleared even on cancellation, so no icons stay drawn and the target's scale returns
            // to 1.
            from = emptyList()
        }
    }
}
