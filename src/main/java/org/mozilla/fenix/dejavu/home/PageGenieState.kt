package org.mozilla.fenix.dejavu.home

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * The genie that morphs a page into (or out of) the home button it was opened from: where those
 * buttons sit, the running genie, the one waiting for its page to appear, the page opened from a
 * button and the last picture kept of each button's page.
 */
object PageGenie {
    /** The home buttons a page genies from. */
    enum class Button { DOWNLOADS, HISTORY }

    /** A picture of a button's page, with its window bounds. */
    class Kept(val picture: Bitmap, val bounds: Rect)

    /** The page opened from [button], held weakly. */
    class Opened(val button: Button, val fragment: WeakReference<Fragment>)

    /** Window bounds of each button, as last laid out. */
    val buttons = HashMap<Button, Rect>()

    /** The last picture of each button's page. */
    val kept = HashMap<Button, Kept>()

    /** The genie on screen, if any. */
    internal var genie: GenieView? = null

    /** An opening genie waiting for the next fragment view. */
    internal var awaited: GenieView? = null

    /** The page last opened from a button. */
    var opened: Opened? = null

    fun boundsOf(button: Button): Rect? = buttons[button]

    /** Stops [view] and takes it off the screen on the next main loop pass. */
    internal fun finish(view: GenieView) {
        view.stop()
        if (genie === view) genie = null
        if (awaited === view) awaited = null
        view.post(GenieDetachRunnable(view))
    }
}

/** Fades the page-arrived genie out, unless it has been detached or a fade has begun. */
internal class PageArrivedCallback(private val genie: GenieView) : () -> Unit {
    override fun invoke() {
        if (genie.isAttachedToWindow && genie.animator == null) {
            genie.handler.removeCallbacksAndMessages(null)
            genie.home = null
            genie.fade { PageGenie.finish(genie) }
        }
    }
}

/** The delayed dismissal of a closing genie: fades it out unless a fade has begun. */
internal class GenieViewDismiss(private val genie: GenieView) : Runnable {
    override fun run() {
        if (genie.animator != null) return
        genie.handler.removeCallbacksAndMessages(null)
        genie.home = null
        genie.fade { PageGenie.finish(genie) }
    }
}
