package org.mozilla.fenix.components.toolbar.gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

/**
 * Follows vertical swipes on a toolbar and hands them to [swipe]. A swipe starts once the finger
 * passes the touch slop; from then on the distance and the release velocity are measured in the
 * direction it started in.
 */
class ToolbarVerticalGesturesHandler(private val swipe: MenuSwipe) {
    /** What a toolbar swipe drives. */
    interface MenuSwipe {
        /** A swipe starts, downwards when [down]; false leaves it untaken. */
        fun onStart(down: Boolean): Boolean

        /** The finger is [delta] px from where the swipe started, in its direction. */
        fun onMove(delta: Float)

        /** The finger lifted at [releaseVelocity] px per second in the swipe's direction. */
        fun onEnd(releaseVelocity: Float)
    }

    suspend fun PointerInputScope.follow() = awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        var sign = 0f
        val start = awaitVerticalTouchSlopOrCancellation(down.id) { change, over ->
            sign = if (over > 0f) 1f else -1f
            change.consume()
        } ?: return@awaitEachGesture
        if (!swipe.onStart(sign > 0f)) return@awaitEachGesture
        val tracker = VelocityTracker()
        tracker.addPosition(start.uptimeMillis, start.position)
        var distance = (start.position.y - down.position.y) * sign
        swipe.onMove(distance)
        verticalDrag(start.id) { change ->
            tracker.addPosition(change.uptimeMillis, change.position)
            distance += change.positionChange().y * sign
            swipe.onMove(distance)
            change.consume()
        }
        swipe.onEnd(tracker.calculateVelocity().y * sign)
    }
}

/** Hands this element's vertical swipes to [swipe]. */
fun Modifier.toolbarVerticalGestures(swipe: ToolbarVerticalGesturesHandler.MenuSwipe) =
    pointerInput(swipe) { with(ToolbarVerticalGesturesHandler(swipe)) { follow() } }
