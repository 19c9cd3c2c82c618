package org.mozilla.fenix.dejavu.home

import android.view.View

/**
 * After the next layout, waits three frames and then fades the genie out, unless it has been
 * detached or a fade has already started.
 */
internal class PageArrivedLayoutListener(private val genie: GenieView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first so the listener reacts to one layout only.
        view.removeOnLayoutChangeListener(this)
        genie.afterFrames(3) {
            // During the three frames the genie may have been detached or begun fading.
            if (genie.isAttachedToWindow && genie.animator == null) {
                genie.handler.removeCallbacksAndMessages(null)
                genie.home = null
                genie.fade { PageGenie.finish(genie) }
            }
        }
    }
}
