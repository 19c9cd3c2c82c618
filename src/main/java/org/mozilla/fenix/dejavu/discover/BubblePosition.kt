package org.mozilla.fenix.dejavu.discover

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Positions the bubble below the anchor unless only the space above has room for it, horizontally
 * centered on the anchor and clamped to the window, and reports the result (side, arrow x and bounds)
 * into [placement] so the shape can mirror it.
 */
internal data class BubblePosition(
    private val place: IntRect,
    private val margin: Int,
    private val top: Int,
    private val gap: Int,
    private val placement: BubblePlacement,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val h = popupContentSize.height
        val spaceBelow = windowSize.height - margin - (place.bottom + gap + h)
        val spaceAbove = (place.top - gap - h) - (top + margin)
        // Goes below when it fits, and also when neither side fits, so above is chosen only when
        // below lacks room and above has it.
        val below = spaceBelow >= 0 || spaceAbove < 0
        // coerceAtLeast(margin) keeps the range valid when the bubble is wider than the window
        // minus both margins; x then sticks to margin. E.g. window 1000, margin 16, width 300,
        // anchor center 980: 830 clamps to 684.
        val x = (place.center.x - popupContentSize.width / 2)
            .coerceIn(margin, (windowSize.width - margin - popupContentSize.width).coerceAtLeast(margin))
        val y = if (below) place.bottom + gap else place.top - gap - h

        placement.below = below
        // In that example arrowX is 980 - 684 = 296, which the shape clamps again.
        placement.arrowX = (place.center.x - x).toFloat()  // arrow follows the anchor, not the margin
        placement.bounds = IntRect(IntOffset(x, y), popupContentSize)
        return IntOffset(x, y)
    }
}
