/*
 * Pulls content upward once its nested-scroll child has no scroll left, then dismisses or snaps
 * back. onPostScroll builds a negative offset from leftover upward user scroll, and onPreScroll
 * spends downward scroll on that offset first. A fling, or a direct release call, then picks
 * between onDismiss and resetting to 0.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class SwipeUpToDismiss(
    private val dismissDistance: Float,
    private val onDismiss: () -> Unit,
) : NestedScrollConnection {

    /**
     * Stays at or below 0 and is Compose state, so anything reading it recomposes as it changes.
     */
    internal val offset = mutableFloatStateOf(0f)

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (offset.value >= 0) return Offset.Zero
        if (available.y <= 0) return Offset.Zero
        // E.g. offset -30 and y 50: 30 is taken, offset reaches 0, and 20 passes on to the child.
        val applied = available.y.coerceAtMost(-offset.value)
        offset.value += applied
        return Offset(0f, applied)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source != NestedScrollSource.UserInput) return Offset.Zero
        if (available.y >= 0) return Offset.Zero
        offset.value = (offset.value + available.y).coerceAtMost(0f)
        return Offset(0f, available.y)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (offset.value >= 0) return Velocity.Zero
        release(available.y)
        return available
    }

    fun release(velocityY: Float) {
        // E.g. with distance 200 and offset -120, this dismisses only when velocity is below
        // -1500.
        val shouldDismiss =
            offset.value < -dismissDistance ||
                (offset.value < 0 && velocityY < -FLING_DISMISS_VELOCITY)
        if (shouldDismiss) {
            onDismiss()
        } else {
            offset.value = 0f
        }
    }

    private companion object {
        const val FLING_DISMISS_VELOCITY = 1500f
    }
}
