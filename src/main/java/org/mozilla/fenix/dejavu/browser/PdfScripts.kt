package org.mozilla.fenix.dejavu.browser

import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.preferences.Branch
import mozilla.components.concept.engine.preferences.SetBrowserPreference
import mozilla.components.support.base.log.logger.Logger

/**
 * Keeps Gecko's PDF viewer (pdf.js) from running JavaScript embedded in a PDF.
 */
object PdfScripts {
    private val logger = Logger("PdfScripts")

    // written to the default branch, not the user's
    val prefs = listOf(
        SetBrowserPreference(PDF_JS_SCRIPTING, false, Branch.DEFAULT),
    )

    /**
     * Failure is only logged, and pdf.js scripting keeps its previous setting. Success needs no
     * action.
     */
    fun disableOn(engine: Engine) {
        engine.setBrowserPrefs(
            prefs,
            {},
            { throwable ->
                logger.error("Could not turn scripts in PDFs off", throwable)
            },
        )
    }

    private const val PDF_JS_SCRIPTING = "pdfjs.enableScripting"
}
