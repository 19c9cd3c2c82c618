// Stand-in for the components library's engine session: one page's browsing in the engine.
package mozilla.components.concept.engine

import mozilla.components.concept.engine.prompt.PromptRequest

abstract class EngineSession {
    /** What the engine reports about the page. */
    interface Observer {
        fun onPromptRequest(promptRequest: PromptRequest) = Unit
        fun onPreviewImageChange(previewImageUrl: String) = Unit
        fun onLocationChange(url: String) = Unit
        fun onLoadingStateChange(loading: Boolean) = Unit
        fun onFirstContentfulPaint() = Unit
        /** Whether the session has a page to go back and one to go forward to. */
        fun onNavigationStateChange(canGoBack: Boolean, canGoForward: Boolean) = Unit
        /** Whether the page came over a [secure] connection. */
        fun onSecurityChange(secure: Boolean) = Unit
        /** Whether trackers are blocked on the page. */
        fun onTrackerBlockingEnabledChange(enabled: Boolean) = Unit
        /** A long press on the page hit [hitResult]. */
        fun onLongPress(hitResult: HitResult) = Unit
    }

    private val observers = mutableListOf<Observer>()

    fun register(observer: Observer) {
        observers += observer
    }

    fun unregister(observer: Observer) {
        observers -= observer
    }

    /** Tells each registered observer. */
    protected fun notifyObservers(block: Observer.() -> Unit) = observers.toList().forEach(block)

    abstract fun loadUrl(url: String)

    abstract fun reload()

    abstract fun goBack()

    abstract fun goForward()

    /** Asks the engine to save the page as a PDF download. */
    abstract fun requestPdfToDownload()

    /** Highlights every match of [text] in the page. */
    abstract fun findAll(text: String)

    abstract fun clearFindMatches()
}

/** A session's saved state, restorable into a new session. */
interface EngineSessionState
