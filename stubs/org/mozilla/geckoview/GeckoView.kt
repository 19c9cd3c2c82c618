// Stand-in for the web engine's view and session: a plain view that renders nothing, and a
// session that keeps its history of addresses but loads nothing from the network.
package org.mozilla.geckoview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout

class GeckoView(context: Context) : FrameLayout(context) {
    var session: GeckoSession? = null
        private set

    /** Shows [session] here; it then draws through this view. */
    fun setSession(session: GeckoSession) {
        this.session?.display = null
        this.session = session
        session.display = GeckoDisplay(this)
    }

    /** Stops showing the session; it no longer draws here. */
    fun releaseSession() {
        session?.display = null
        session = null
    }
}

class GeckoSession {
    /** Where the session draws, while a view shows it. */
    var display: GeckoDisplay? = null
        internal set

    private val history = mutableListOf<String>()
    private var index = -1

    /** The address shown, or null before the first load. */
    val currentUri: String? get() = history.getOrNull(index)

    val canGoBack: Boolean get() = index > 0

    val canGoForward: Boolean get() = index < history.size - 1

    /** Makes [uri] the current page, dropping the forward history. */
    fun loadUri(uri: String) {
        while (history.size > index + 1) history.removeAt(history.size - 1)
        history += uri
        index++
    }

    /** Steps back a page; false when there is none. */
    fun goBack(): Boolean = canGoBack.also { if (it) index-- }

    /** Steps forward a page; false when there is none. */
    fun goForward(): Boolean = canGoForward.also { if (it) index++ }

    /** Prompts that a page shows. */
    interface PromptDelegate {
        /** A prompt the engine shows; it may withdraw it, telling the instance delegate. */
        abstract class BasePrompt {
            private var instanceDelegate: PromptInstanceDelegate? = null

            fun setDelegate(delegate: PromptInstanceDelegate?) { instanceDelegate = delegate }
        }

        interface PromptInstanceDelegate {
            fun onPromptDismiss(prompt: BasePrompt)
        }

        /** Offers [options] to fill a form. */
        class AutocompleteRequest<T : Autocomplete.SelectOption<*>>(val options: Array<T>) : BasePrompt()

        /** The user's answer to a prompt. */
        class PromptResponse internal constructor(val text: String?)

        /** A prompt asking for a line of text; answered once. */
        class TextPrompt(val message: String?) {
            var isComplete = false
                private set

            fun confirm(text: String): PromptResponse {
                check(!isComplete) { "prompt already answered" }
                isComplete = true
                return PromptResponse(text)
            }
        }
    }
}

/** The surface of a view showing a session. */
class GeckoDisplay internal constructor(private val view: GeckoView) {
    fun screenshot() = ScreenshotBuilder(view)

    /** Captures an area of what the view shows, scaled to a size. */
    class ScreenshotBuilder internal constructor(private val view: GeckoView) {
        private var x = 0
        private var y = 0
        private var width = view.width
        private var height = view.height
        private var outWidth = 0
        private var outHeight = 0

        fun source(x: Int, y: Int, width: Int, height: Int) = apply {
            this.x = x; this.y = y; this.width = width; this.height = height
        }

        fun size(width: Int, height: Int) = apply { outWidth = width; outHeight = height }

        fun capture(): GeckoResult<Bitmap> {
            val result = GeckoResult<Bitmap>()
            if (width <= 0 || height <= 0) {
                result.completeExceptionally(IllegalStateException("nothing to capture"))
                return result
            }
            val area = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(area).apply { translate(-x.toFloat(), -y.toFloat()) }.also { view.draw(it) }
            val w = if (outWidth > 0) outWidth else width
            val h = if (outHeight > 0) outHeight else height
            result.complete(if (w == width && h == height) area else Bitmap.createScaledBitmap(area, w, h, true))
            return result
        }
    }
}
