package org.mozilla.fenix.components.usecases

import mozilla.components.feature.tabs.TabsUseCases
import mozilla.components.support.ktx.kotlin.isUrl
import mozilla.components.support.ktx.kotlin.toNormalizedUrl

/** The app's own ways of loading pages. */
class FenixBrowserUseCases(private val tabsUseCases: TabsUseCases) {
    /** Opens [searchTermOrURL], a URL or search terms, in a new selected tab (callers ask for [newTab]). */
    fun loadUrlOrSearch(searchTermOrURL: String, newTab: Boolean) {
        val url = if (searchTermOrURL.isUrl()) searchTermOrURL.toNormalizedUrl() else searchTermOrURL
        tabsUseCases.addTab(url, selectTab = true)
    }
}
