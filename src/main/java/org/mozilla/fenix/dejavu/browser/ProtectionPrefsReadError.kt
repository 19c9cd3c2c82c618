package org.mozilla.fenix.dejavu.browser

/**
 * Logs a failure to read the prefs behind the protections.
 */
internal object ProtectionPrefsReadError : (Throwable) -> Unit {
    /**
     * This only logs, and nothing is retried.
     */
    override fun invoke(throwable: Throwable) {
        Protection.logger.error("Could not read the prefs behind the protections", throwable)
    }
}
