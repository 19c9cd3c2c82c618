package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.browser.TabZoom

internal fun showFirstFrame(onFirstFrameDrawn: () -> Unit) {
    // First frame is drawn.
    onFirstFrameDrawn()
    (TabZoom.zoom as? TabZoom.Zoom.Out)?.homeShown?.complete(Unit)
    // Home is up - let the genie start two frames later, only once and
    // not while it is opening.
    PageGenie.genie?.let { HomeArrivedRunnable(it).run() }
}
