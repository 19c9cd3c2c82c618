package org.mozilla.fenix.dejavu.menu

internal class SwipeDragHandler(
    private val dismiss: SwipeUpToDismiss,
) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        // Example: offset -30 and delta 50 give 20, which is stored as 0.
        val next = dismiss.offset.value + delta
        // The sheet may only be dragged up, never below its resting position.
        dismiss.offset.value = if (next > 0f) 0f else next
    }
}
