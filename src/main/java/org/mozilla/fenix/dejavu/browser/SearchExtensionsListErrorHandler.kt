package org.mozilla.fenix.dejavu.browser

/** Logs (and otherwise drops) a failed extension list. */
internal class SearchExtensionsListErrorHandler : (Throwable) -> Unit {
    /**
     * The failure is only logged; nothing is retried or rethrown.
     */
    override fun invoke(throwable: Throwable) {
        SearchTelemetryExtensions.logger.error("Could not list the installed extensions", throwable)
    }
}
