package org.mozilla.fenix.dejavu.browser

import androidx.navigation.NavController
import org.mozilla.fenix.components.toolbar.gestures.ToolbarVerticalGesturesHandler
import org.mozilla.fenix.dejavu.menu.MoreMenuSwipe

internal class MoreMenuSwipeHandler(private val controller: NavController, private val down: Boolean) : ToolbarVerticalGesturesHandler.MenuSwipe {
    override fun onMove(delta: Float) {
        // Moves that arrive after the swipe has ended are ignored.
        if (MoreMenuSwipe.isFollowing) {
            MoreMenuSwipe.distance = delta
        }
    }

    override fun onEnd(releaseVelocity: Float) {
        if (!MoreMenuSwipe.isFollowing) return
        // The velocity is stored before following stops, so a second onEnd for the same swipe does
        // nothing.
        MoreMenuSwipe.releaseVelocity = releaseVelocity
        MoreMenuSwipe.isFollowing = false
    }
}
