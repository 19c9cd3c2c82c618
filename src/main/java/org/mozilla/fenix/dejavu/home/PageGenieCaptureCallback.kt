/*
 * Takes the window capture for a genie open and either opens the page at once when there is no
 * picture or fills the genie with the home picture, the kept page picture and bounds, and the
 * button bounds before playing it.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Bitmap
import android.os.SystemClock
import org.mozilla.fenix.dejavu.settings.PageBackdrop
import org.mozilla.fenix.dejavu.settings.PageBackdropLambda1

internal class PageGenieCaptureCallback(
    private val view: GenieView,
    private val lambda: DefaultDejavuHomeInteractorLambda3,
    private val button: PageGenie.Button,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val bm = p1 as Bitmap?
        if (PageGenie.genie != view) return
        if (bm == null) {
            PageGenie.finish(view)
            lambda.invoke()
            return
        }
        view.home = bm
        // The home picture also becomes the next page backdrop, stamped with the capture time.
        PageBackdrop.next = PageBackdropLambda1(bm)
        PageBackdrop.nextAt = SystemClock.elapsedRealtime()
        val kept = PageGenie.kept[button]
        val open = PageGenieOpenCallback(view, lambda)
        // When nothing is kept for this button, both the page picture and its bounds stay null.
        view.page = kept?.picture
        view.pageBounds = kept?.bounds
        view.buttonBounds = PageGenie.boundsOf(view.button)
        view.play(520L, 1f, 0f) {
            open.invoke()
        }
    }
}
