package org.mozilla.fenix.dejavu.home

/**
 * Once the home panel has arrived for a closing genie, finishes it two frames later.
 */
internal class HomeArrivedRunnable(private val view: GenieView) : Runnable {
    override fun run() {
        // Only a closing genie reacts, and only the first time.
        if (!view.opening && !view.homeArrived) {
            view.homeArrived = true
            view.afterFrames(2) { PageGenie.finish(view) }
        }
    }
}
