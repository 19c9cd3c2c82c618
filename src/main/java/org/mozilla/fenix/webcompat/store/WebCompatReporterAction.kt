package org.mozilla.fenix.webcompat.store

/** What the web-compat report form dispatches. */
sealed interface WebCompatReporterAction {
    /** The reported page's address was edited to [newUrl]. */
    data class EditUrlChanged(val newUrl: String) : WebCompatReporterAction
}
