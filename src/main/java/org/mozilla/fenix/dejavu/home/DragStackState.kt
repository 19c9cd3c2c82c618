/*
 * Tracks cards lifted out of their rows and dragged as a stack under a finger, then animates them
 * back down. Each card's drawn rect is a blend between its origin and its stack slot, weighted by
 * its lift progress. lift raises new cards one by one, and release settles them into rows or a
 * fallback point before clearing the shared state. A new release cancels the previous one, so only
 * one release job runs at a time.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.lerp
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class DragStackState(val scope: CoroutineScope) {
    var cards by mutableStateOf<List<LiftedCard>>(emptyList())
    var count by mutableIntStateOf(0)
    var anchor by mutableStateOf(Offset.Zero)
    /**
     * A plain field, not snapshot state, so changing it alone does not trigger recomposition.
     */
    var geometry = StackGeometry(0f, 0f, 0f, 0f, Offset.Zero)
    var returningKeys by mutableStateOf<Set<String>>(emptySet())
    var landing by mutableStateOf(false)
    private var job: Job? = null

    /** Where the card sits in the stack: at its follow point if set, else at the anchor, shifted by its depth. */
    fun stackRect(card: LiftedCard): Rect {
        val finger = card.follow.takeIf(Offset::isSpecified) ?: anchor
        val uniform = finger.x - geometry.grab.x * geometry.width
        // Only the horizontal position is clamped, to the range 0 through maxLeft.
        val left = uniform.coerceIn(0f, geometry.maxLeft)
        val top = finger.y - geometry.grab.y +
                sign(card.card.rank.toFloat()) * card.depth * geometry.peek
        return Rect(
            offset = Offset(left, top),
            size = Size(geometry.width, geometry.height),
        )
    }

    /**
     * At lift 0 this is the origin rect, and at lift 1 it is the stack slot.
     */
    fun rectOf(card: LiftedCard) =
        lerp(card.from, stackRect(card), card.lift.value)

    fun lift(lifted: List<LiftedCard>) {
        scope.launch {
            // Wait two frames, then raise the cards one after another by depth.
            repeat(2) { withFrameNanos {} }
            lifted.forEach { card ->
                launch {
                    // For example, depth 2 starts 60 ms after depth 0.
                    delay(card.depth * 30L)
                    card.lift.animateTo(1f, LiftSpring)
                }
            }
        }
    }

    fun release(
        landing: Boolean,
        fallback: Offset?,
        landings: suspend (List<StackCard>) -> Map<String, Rect>,
    ) {
        val active = cards.takeIf { it.isNotEmpty() } ?: return
        job?.cancel()
        if (landing) this.landing = true else returningKeys = active.map { it.card.key }.toSet()
        job = scope.launch {
            // A card whose key is missing from the result gets a null row and takes the fallback
            // path.
            val landed = landings(active.map { it.card })
            active.map { card ->
                launch { settle(landed[card.card.key], card, fallback) }
            }.joinAll()
            // These lines run only if every card settled, since a cancelled job stops before
            // reaching them.
            cards = emptyList()
            returningKeys = emptySet()
            this@DragStackState.landing = false
        }
    }

    private suspend fun settle(row: Rect?, card: LiftedCard, fallback: Offset?) {
        coroutineScope {
            if (row != null) card.from = row
            else {
                launch { card.fade.animateTo(0f, tween(200)) }
                // With no fallback the card only fades, and its lift is never animated back.
                fallback ?: return@coroutineScope
                val size = stackRect(card).size
                val grab = Offset(size.width / 2f, size.height / 2f)
                // Centres the card on the fallback point.
                card.from = Rect(fallback - grab, size)
            }
            card.lift.animateTo(0f, SettleSpring)
        }
    }
}
