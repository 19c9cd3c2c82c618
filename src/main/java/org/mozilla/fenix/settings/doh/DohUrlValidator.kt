package org.mozilla.fenix.settings.doh

import java.net.URI
import java.net.URISyntaxException

/** Checks a custom DNS over HTTPS URL before it is stored. */
object DohUrlValidator {
    /**
     * Returns [url] when it is an https URL with a host; throws [UrlValidationException] otherwise.
     */
    fun validate(url: String): String {
        val uri = try {
            URI(url)
        } catch (e: URISyntaxException) {
            throw UrlValidationException.InvalidUrlException()
        }
        if (uri.scheme == null || uri.host.isNullOrEmpty()) throw UrlValidationException.InvalidUrlException()
        if (!uri.scheme.equals("https", ignoreCase = true)) throw UrlValidationException.NonHttpsUrlException()
        return url
    }
}
