// Stand-in for the components library's engine session: one page's browsing in the engine.
package mozilla.components.concept.engine

import mozilla.components.concept.engine.prompt.PromptRequest

abstract class EngineSession {
    /** What the engine reports about the page. */
    interface Observer {
        fun onPromptRequest(promptRequest: PromptRequest) = Unit
        fun onPreviewImageChange(previewImageUrl: String) = Unit
    }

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
