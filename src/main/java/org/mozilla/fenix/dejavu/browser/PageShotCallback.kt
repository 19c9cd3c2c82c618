/*
 * Turns a page shot result into a zoom presentation, or runs the fallback when no shot arrived.
 * When a pane is active while split screen is shown, the ZoomStarter is wrapped in a join callback
 * instead. That callback is given a thumbnail of the pane's engine view plus the pane's window
 * rectangle. A 150 ms timer races the capture, and the done flag lets only the first of the two
 * call that callback.
 */
package org.mozilla.fenix.dejavu.browser

import android.view.ViewGroup

/**
 * Presents a page shot as a zoom, or runs the fallback [lambda] when there is none.
 */
class PageShotCallback(
    private val lambda: () -> Unit,
    private val group: ViewGroup,
    private val text: String,
    private val action: () -> Unit,
    private val action1: () -> Unit,
) : Function1<PageShot?, kotlin.Unit> {
    override fun invoke(shot: PageShot?) {
        if (shot == null) {
            lambda()
        } else {
            ZoomStarter(text, group, action, action1, shot).also { present ->
                val pane = SplitPanes.active?.takeIf { SplitScreen.shown != null }
                if (pane == null) {
                    present(shot)
                } else {
                    TabZoomJoinCallback(present, shot, group).also { finish ->
                        val paneView = pane.pane
                        if (paneView != null && pane.shownTabId != null && paneView.isAttachedToWindow) {
                            // Location in the window: for example, origin (0, 200) with a 1080x900
                            // pane gives the rect (0, 200, 1080, 1100).
                            val origin = IntArray(2)
                            paneView.getLocationInWindow(origin)
                            val rect =
                                PixelRect(
                                    origin[0],
                                    origin[1],
                                    paneView.width + origin[0],
                                    paneView.height + origin[1],
                                )
                            // Whichever comes first, the capture or the 150 ms timeout, reports once.
                            var done = false
                            // Posted before the capture, so a capture callback that never arrives
                            // still finishes with a null bitmap.
                            pane.browserLayout.postDelayed(
                                Runnable {
                                    if (!done) {
                                        done = true
                                        finish(null, rect)
                                    }
                                },
                                150L,
                            )
                            // If the capture throws, a null bitmap is reported unless the timer
                            // has already fired.
                            runCatching {
                                paneView.engineView.captureThumbnail { bitmap ->
                                    if (!done) {
                                        done = true
                                        finish(bitmap, rect)
                                    }
                                }
                            }
                                .onFailure { if (!done) { done = true; finish(null, rect) } }
                        } else {
                            // A detached, tabless or viewless pane finishes at once with no bitmap
                            // and an empty rect.
                            finish(null, PixelRect(0, 0, 0, 0))
                        }
                    }
                }
            }
        }
    }
}
