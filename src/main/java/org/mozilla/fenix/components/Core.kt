/*
 * Builds and holds the browser's core objects, each on first read. The engine is a GeckoEngine
 * over geckoRuntime, configured once from the app settings, with visits going to historyStorage
 * and its policy coming from trackingProtectionPolicyFactory. The browser store passes every
 * action through the listed middlewares and then the engine middleware. Engine and store reach
 * each other through lazies and lambdas. The storages and services that need a context or the
 * shared HTTP client are built here for the rest of the app to read.
 */
package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.storage.sync.PlacesBookmarksStorage
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.engine.EngineMiddleware
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.session.storage.SessionStorage
import mozilla.components.browser.thumbnails.storage.ThumbnailStorage
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.HttpURLConnectionClient
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme
import mozilla.components.feature.pwa.WebAppShortcutManager
import mozilla.components.feature.recentlyclosed.RecentlyClosedTabsStorage
import mozilla.components.feature.top.sites.TopSitesStorage
import mozilla.components.feature.search.middleware.SearchMiddleware
import mozilla.components.browser.engine.gecko.permission.GeckoSitePermissionsStorage
import mozilla.components.lib.state.Middleware
import org.mozilla.fenix.downloads.DownloadsNotificationMiddleware
import mozilla.components.feature.downloads.DownloadMiddleware
import org.mozilla.fenix.ext.components
import mozilla.components.feature.listentopage.ListenAction
import mozilla.components.feature.listentopage.ListenMiddleware
import mozilla.components.feature.listentopage.ListenState
import mozilla.components.feature.listentopage.listenReducer
import mozilla.components.lib.state.Store
import mozilla.components.service.pocket.PocketStoriesService
import org.mozilla.fenix.dejavu.ClosingPinnedTabsMiddleware
import org.mozilla.fenix.dejavu.PageOpenedTabsMiddleware
import org.mozilla.fenix.dejavu.PrivateNewTabMiddleware
import org.mozilla.fenix.dejavu.RemovedAllTabsMiddleware
import org.mozilla.fenix.dejavu.SilentlyClosedTabsMiddleware
import org.mozilla.fenix.dejavu.WorkspaceContainerMiddleware
import org.mozilla.fenix.dejavu.browser.CallsAndLocation
import org.mozilla.fenix.dejavu.browser.GoogleSafeBrowsing
import org.mozilla.fenix.dejavu.browser.JitAndWebGl
import org.mozilla.fenix.dejavu.browser.PdfScripts
import org.mozilla.fenix.dejavu.browser.SearchExtensionUninstaller
import org.mozilla.fenix.dejavu.browser.SearchExtensionsListErrorHandler
import org.mozilla.fenix.dejavu.browser.SavePageCallback
import org.mozilla.fenix.dejavu.browser.SavePageInstaller
import org.mozilla.fenix.dejavu.browser.SplitViewMiddleware
import org.mozilla.fenix.dejavu.browser.TabSleepScheduler
import org.mozilla.fenix.dejavu.browser.UBlockOriginPromptMiddleware
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.TemporaryContainerMiddleware
import org.mozilla.fenix.dejavu.containers.TemporaryContainers
import org.mozilla.fenix.dejavu.history.ClosedTabOrigins
import org.mozilla.fenix.dejavu.history.ClosedTabOriginsMiddleware
import org.mozilla.fenix.dejavu.history.VisitOrigins
import org.mozilla.fenix.dejavu.history.VisitOriginsMiddleware
import org.mozilla.fenix.dejavu.forgetSyncedTabs
import org.mozilla.fenix.dejavu.isVisited
import org.mozilla.fenix.ext.settings
import org.mozilla.geckoview.GeckoAppShell
import org.mozilla.geckoview.GeckoRuntime

/**
 * The browser's core: the web engine, the browser store, the HTTP client and the storages.
 */
class Core(private val context: Context) {

    // Safe Browsing has no key in this build, so Google's lists stay out.
    val geckoRuntime: GeckoRuntime by lazy {
        // The phishing table is replaced by the default lists run through
        // GoogleSafeBrowsing.lists; the spread passes the returned array as the setter's varargs.
        GeckoRuntime().also {
            it.settings.contentBlocking.setSafeBrowsingPhishingTable(
                *GoogleSafeBrowsing.lists(GoogleSafeBrowsing.defaults.safeBrowsingPhishingTable, includeGoogle = false),
            )
        }
    }

    val engine: Engine by lazy {
        // This block runs once, so settings changed afterwards are not applied to the engine
        // through here.
        GeckoEngine(geckoRuntime).also {
            val settings = context.settings()
            PdfScripts.disableOn(it)
            // The add-on whose script copies a page for SavePage.
            it.installBuiltInWebExtension("save-page@dejavu", "resource://android/assets/extensions/save_page/", SavePageInstaller(store)) { e -> SavePageCallback(0)(e) }
            JitAndWebGl.apply(it, settings.jitEnabled, settings.webGlEnabled)
            CallsAndLocation.applyDirectConnections(it, settings.directCallConnections)
            it.settings.httpsOnlyMode = settings.getHttpsOnlyMode()
            it.settings.dohSettingsMode = settings.getDohSettingsMode()
            it.settings.dohProviderUrl = settings.dohProviderUrl
            // The engine hands visits and history lookups to historyStorage, which is built here
            // if needed.
            it.settings.historyTrackingDelegate = historyStorage
            // This switch is static on GeckoAppShell, not on this engine's settings, so it applies
            // to the whole process.
            GeckoAppShell.setNetworkLocationAllowed(settings.networkLocationEnabled)
            it.settings.queryParameterStripping = settings.stripLinkTracking
            it.settings.globalPrivacyControlEnabled = settings.shouldEnableGlobalPrivacyControl
            // The policy is created once, from the custom protection settings as they stand at
            // this moment.
            it.settings.trackingProtectionPolicy = trackingProtectionPolicyFactory.createTrackingProtectionPolicy()
            // The installed extensions are listed and handed to SearchExtensionUninstaller;
            // listing failures go to SearchExtensionsListErrorHandler.
            it.listInstalledWebExtensions(SearchExtensionUninstaller(it), SearchExtensionsListErrorHandler())
        }
    }

    /**
     * One client shared by DownloadMiddleware, icons and the Lens uploader.
     */
    val client: Client by lazy { HttpURLConnectionClient() }

    val trackingProtectionPolicyFactory by lazy { TrackingProtectionPolicyFactory(context, context.settings()) }

    /** The colour scheme pages are asked to use, from the app's theme: light wins, then dark. */
    val preferredColorScheme: PreferredColorScheme
        get() = with(context.settings()) {
            // Recomputed on every read, and light wins when several flags are set. For example,
            // light and dark both true gives Light. An OLED theme counts as dark, and no theme
            // flag at all gives System.
            when {
                shouldUseLightTheme -> PreferredColorScheme.Light
                shouldUseDarkTheme || shouldUseOledTheme -> PreferredColorScheme.Dark
                else -> PreferredColorScheme.System
            }
        }

    /**
     * The middlewares that see every browser action, in order.
     */
    val middlewares: List<Middleware<BrowserState, BrowserAction>> by lazy {
        // Each browser action runs through these in list order, and the store appends the engine
        // middleware after them. Moving an entry changes what the ones after it see.
        listOf(
            PrivateNewTabMiddleware(),
            WorkspaceContainerMiddleware(context),
            PageOpenedTabsMiddleware(),
            ClosingPinnedTabsMiddleware(),
            RemovedAllTabsMiddleware { forgetSyncedTabs(context, it) },
            SilentlyClosedTabsMiddleware(),
            ClosedTabOriginsMiddleware(
                ClosedTabOrigins.get(context),
                { DejavuContainerStorage.get(context).isTemporary(it) },
                { TemporaryContainers.create(it, DejavuContainerStorage.get(context)) },
            ),
            VisitOriginsMiddleware(VisitOrigins.get(context)) { isVisited(context, it) },
            DownloadsNotificationMiddleware { context.components.appStore },
            DownloadMiddleware(context, { client }),
            SplitViewMiddleware(),
            UBlockOriginPromptMiddleware(),
            TemporaryContainerMiddleware(context),
            SearchMiddleware(context),
        )
    }

    /**
     * Built once. The engine middleware comes after the app's middlewares and reads engine only
     * when it invokes its lambda. The tab sleep scheduler starts on the new store straight away.
     */
    val store: BrowserStore by lazy { BrowserStore(middleware = middlewares + EngineMiddleware.create { engine }).also { TabSleepScheduler.start(context, it) } }

    /** Listen to page: a tab's text spoken through the speech stand-in and played in the browser's player. */
    val listenStore: Store<ListenState, ListenAction> by lazy { Store(ListenState(), ::listenReducer, listOf(ListenMiddleware(context, store))) }

    /** The open tabs, kept across restarts. */
    val sessionStorage by lazy { SessionStorage(context) }

    /**
     * This same instance serves as the engine's history tracking delegate.
     */
    val historyStorage by lazy { PlacesHistoryStorage(context) }

    /**
     * One instance, which permissionStorage wraps, so both act on the same engine permissions.
     */
    val geckoSitePermissionsStorage by lazy { mozilla.components.browser.engine.gecko.permission.GeckoSitePermissionsStorage() }

    val permissionStorage by lazy { PermissionStorage(geckoSitePermissionsStorage) }

    val bookmarksStorage by lazy { PlacesBookmarksStorage(context) }

    val topSitesStorage by lazy { TopSitesStorage(context) }

    val webAppShortcutManager by lazy { WebAppShortcutManager(context) }

    val pocketStoriesService by lazy { PocketStoriesService(context) }

    val thumbnailStorage by lazy { ThumbnailStorage() }

    /**
     * Icons are fetched through the shared client.
     */
    val icons by lazy { BrowserIcons(context, client) }

    /**
     * Unlike its neighbours this is a Lazy object rather than a delegated property, so callers
     * read value to get the storage and can check isInitialized.
     */
    val recentlyClosedTabsStorage = lazy { RecentlyClosedTabsStorage() }
    val tabCollectionStorage by lazy { TabCollectionStorage(context) }
}
