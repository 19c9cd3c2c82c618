package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.ranges.coerceIn

/** A card's graphics-layer alpha: fading out with its lifted copy's lift,
 * dimmed while fading or returning with the drag stack, solid otherwise. */
internal class CardAlpha(
    private val liftedCards: Map<String, LiftedCard>,
    private val key: String,
    private val fadingKeys: Set<String>,
    private val dragStack: DragStackState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha =
            when {
                // A lifted copy takes priority. Lift is clamped, so lift 0 gives alpha 1 and lift
                // 1 or more gives 0.
                liftedCards[key] != null -> 1f - liftedCards.getValue(key).lift.value.coerceIn(0f, 1f)
                // A lift of 0.5 gives 0.675. A key with no drag stack card falls back to fraction
                // 1, which gives 0.35.
                key in fadingKeys || key in dragStack.returningKeys ->
                    lerp(
                        1f,
                        0.35f,
                        dragStack.cards.firstOrNull { it.card.key == key }
                            ?.lift?.value
                            ?.coerceIn(0f, 1f) ?: 1f,
                    )
                else -> 1f
            }
    }
}
