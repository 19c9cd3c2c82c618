package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.HttpURLConnectionClient
import mozilla.components.feature.pwa.WebAppShortcutManager
import mozilla.components.feature.top.sites.TopSitesStorage
import mozilla.components.lib.state.Middleware
import mozilla.components.service.pocket.PocketStoriesService

/**
 * The browser's core: the web engine, the browser store, the HTTP client and the storages.
 */
class Core(private val context: Context) {

    val engine: Engine by lazy { GeckoEngine() }

    val client: Client by lazy { HttpURLConnectionClient() }

    /**
     * The middlewares that see every browser action, in order.
     */
    val middlewares: List<Middleware<BrowserState, BrowserAction>> by lazy { emptyList() }

    val store: BrowserStore by lazy { BrowserStore(middleware = middlewares) }

    val historyStorage by lazy { PlacesHistoryStorage(context) }

    val topSitesStorage by lazy { TopSitesStorage(context) }

    val webAppShortcutManager by lazy { WebAppShortcutManager(context) }

    val pocketStoriesService by lazy { PocketStoriesService(context) }
}
