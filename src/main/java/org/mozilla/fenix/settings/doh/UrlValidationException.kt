package org.mozilla.fenix.settings.doh

/** Why a custom DNS over HTTPS URL was refused. */
sealed class UrlValidationException : Exception() {
    class NonHttpsUrlException : UrlValidationException()

    class InvalidUrlException : UrlValidationException()
}
