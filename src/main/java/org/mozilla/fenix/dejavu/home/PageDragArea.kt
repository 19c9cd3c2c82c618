package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/** Drag surface of the page. */
interface PageDragArea {
    /** Starts a drag at the given window position. */
    fun start(root: Offset, fromEnd: Boolean): SelectionDrag?

    /** Resolves the drop for the given vertical position. */
    fun drop(y: Float, drag: SelectionDrag): PageDrop

    /** Fallback position for a drop on [target]. */
    fun dropFallback(target: DropTarget): Offset?

    /** Scrolls the page by [delta]. */
    suspend fun scrollBy(delta: Float): Float

    /** Lifts the dragged cards at [finger]. */
    fun lift(state: DragStackState, drag: SelectionDrag, finger: Offset)

    val height: Int
    /**
     * Both return rects keyed by string for the given cards: current rows and drop landings.
     */
    fun rowRects(cards: List<StackCard>): Map<String, Rect>
    fun landings(cards: List<StackCard>): Map<String, Rect>
}
