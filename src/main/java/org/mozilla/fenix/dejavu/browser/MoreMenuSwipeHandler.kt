/*
 * Bridges a vertical toolbar swipe to the Dejavu menu through the shared MoreMenuSwipe state:
 * onStart resets that state and opens the menu, onMove records distance while following, and onEnd
 * stores the release velocity and stops following.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.SystemClock
import androidx.navigation.NavController
import org.mozilla.fenix.components.toolbar.gestures.ToolbarVerticalGesturesHandler
import org.mozilla.fenix.dejavu.menu.MoreMenuSwipe

internal class MoreMenuSwipeHandler(private val controller: NavController, private val down: Boolean) : ToolbarVerticalGesturesHandler.MenuSwipe {
    // Only a swipe away from the bar's edge of the screen opens the menu, which then follows it.
    override fun onStart(down: Boolean): Boolean {
        if (down != this.down) return false
        MoreMenuSwipe.distance = 0f
        MoreMenuSwipe.startedAt = SystemClock.uptimeMillis()
        MoreMenuSwipe.claimed = false
        MoreMenuSwipe.isFollowing = true
        openDejavuMenu(controller)
        return true
    }

    override fun onMove(delta: Float) {
        if (MoreMenuSwipe.isFollowing) {
            // Overwrites rather than accumulates, so distance holds only the last delta received.
            MoreMenuSwipe.distance = delta
        }
    }

    override fun onEnd(releaseVelocity: Float) {
        // An end without an active follow is ignored.
        if (!MoreMenuSwipe.isFollowing) return
        MoreMenuSwipe.releaseVelocity = releaseVelocity
        MoreMenuSwipe.isFollowing = false
    }
}
