/*
 * Builds each group of use cases lazily, on its first read, and keeps that one instance for every
 * later caller. All groups but the settings one work on the shared [store]. The settings group
 * gets its engine from [engine] only when it is first read.
 */
package org.mozilla.fenix.components

import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.search.SearchUseCases
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.feature.session.SettingsUseCases
import mozilla.components.feature.session.TrackingProtectionUseCases
import mozilla.components.feature.tabs.TabsUseCases

/**
 * The use cases that act on the browser store.
 */
class UseCases(private val store: BrowserStore, private val engine: () -> Engine) {
    val tabsUseCases by lazy { TabsUseCases(store) }
    val downloadUseCases by lazy { DownloadsUseCases(store) }
    val sessionUseCases by lazy { SessionUseCases(store) }
    val trackingProtectionUseCases by lazy { TrackingProtectionUseCases(store) }
    val searchUseCases by lazy { SearchUseCases(store) }
    /**
     * The engine is requested here, on the first read of this property, and not when UseCases is
     * constructed.
     */
    val settingsUseCases by lazy { SettingsUseCases(engine()) }
    /**
     * Reading this builds tabsUseCases too if nothing has read it yet, so both share one
     * TabsUseCases.
     */
    val fenixBrowserUseCases by lazy { org.mozilla.fenix.components.usecases.FenixBrowserUseCases(store, tabsUseCases) }
}
