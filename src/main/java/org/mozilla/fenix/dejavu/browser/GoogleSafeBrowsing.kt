package org.mozilla.fenix.dejavu.browser

import org.mozilla.geckoview.ContentBlocking

/**
 * Helpers for handling Google's SafeBrowsing list names in GeckoView's content blocking settings.
 */
internal object GoogleSafeBrowsing {

    /** Google's phishing list names. */
    val phishingLists = arrayOf("goog-phish-proto", "googpub-phish-proto")

    // Default content blocking settings, built once on first use.
    val defaults: ContentBlocking.Settings by lazy { ContentBlocking.Settings.Builder().build() }

    /**
     * Returns [names] unchanged when [includeGoogle] is true; otherwise Google's members ("goog"
     * prefix) are removed.
     */
    fun lists(names: Array<String>, includeGoogle: Boolean): Array<String> =
        if (includeGoogle) names else names.filterNot { it.startsWith("goog") }.toTypedArray()
}
