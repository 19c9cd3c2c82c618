package org.mozilla.fenix.components.usecases

import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.search.ext.buildSearchUrl
import mozilla.components.feature.tabs.TabsUseCases
import mozilla.components.support.ktx.kotlin.isUrl
import mozilla.components.support.ktx.kotlin.toNormalizedUrl

/** The app's own ways of loading pages. */
class FenixBrowserUseCases(private val store: BrowserStore, private val tabsUseCases: TabsUseCases) {
    /**
     * Opens [searchTermOrURL], a URL or search terms (searched with the default engine), in a new
     * selected tab when [newTab] is set or no tab is selected, else in the selected tab.
     */
    fun loadUrlOrSearch(searchTermOrURL: String, newTab: Boolean) {
        val engine = store.state.search.selectedOrDefaultSearchEngine
        val url = when {
            searchTermOrURL.isUrl() -> searchTermOrURL.toNormalizedUrl()
            engine != null -> engine.buildSearchUrl(searchTermOrURL)
            else -> searchTermOrURL
        }
        val tab = store.state.selectedTab
        if (newTab || tab == null) {
            tabsUseCases.addTab(url, selectTab = true)
        } else {
            store.dispatch(ContentAction.UpdateUrlAction(tab.id, url))
            tab.engineState.engineSession?.loadUrl(url)
        }
    }
}
