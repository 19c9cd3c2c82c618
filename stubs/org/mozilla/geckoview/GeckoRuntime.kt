// Stand-in for the web engine's runtime: its settings and its site-data store.
package org.mozilla.geckoview

class GeckoRuntime {
    val settings = GeckoRuntimeSettings()
    val storageController = StorageController()
}

class GeckoRuntimeSettings {
    val contentBlocking: ContentBlocking.Settings = ContentBlocking.Settings.Builder().build()
}

/** Site data that the engine keeps; this engine loads no pages, so it keeps none. */
class StorageController {
    /** Clears the site data of the container [contextId]. */
    fun clearDataForSessionContext(contextId: String) = Unit
}

object ContentBlocking {
    class Settings private constructor() {
        /** Whether tracking parameters are removed from URLs in normal browsing. */
        var queryParameterStrippingEnabled = false
        var queryParameterStrippingPrivateBrowsingEnabled = false

        /** The Safe Browsing lists that pages are checked against for phishing. */
        var safeBrowsingPhishingTable: Array<String> = arrayOf("goog-phish-proto", "googpub-phish-proto")
            private set

        fun setSafeBrowsingPhishingTable(vararg table: String) = apply { safeBrowsingPhishingTable = arrayOf(*table) }

        class Builder {
            fun build() = Settings()
        }
    }
}
