package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.HttpURLConnectionClient
import mozilla.components.lib.state.Middleware

/**
 * The browser's core: the web engine, the browser store and the HTTP client.
 */
class Core(private val context: Context) {

    val engine: Engine by lazy { GeckoEngine() }

    val client: Client by lazy { HttpURLConnectionClient() }

    /**
     * The middlewares that see every browser action, in order.
     */
    val middlewares: List<Middleware<BrowserState, BrowserAction>> by lazy { emptyList() }

    val store: BrowserStore by lazy { BrowserStore(middleware = middlewares) }
}
