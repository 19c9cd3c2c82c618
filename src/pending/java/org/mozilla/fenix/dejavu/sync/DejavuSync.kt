package org.mozilla.fenix.dejavu.sync

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

import mozilla.components.concept.sync.AccountObserver
import mozilla.components.support.base.log.logger.Logger

import org.mozilla.fenix.ext.application

/**
 * Owns the sync engines for the DejàVu spaces feature and schedules them off app
 * foreground/background, FxA logout, and a 5-minute tick while the app is in the foreground.
 */
object DejavuSync {

    private val logger = Logger("DejavuSync")

    private val mutex = kotlinx.coroutines.sync.Mutex()
    /**
     * Conflated, so a burst of requests collapses into one pending value; only the latest Boolean
     * waits while a run is in progress.
     */
    private val requests = kotlinx.coroutines.channels.Channel<Boolean>(kotlinx.coroutines.channels.Channel.CONFLATED)
    private val scope = kotlinx.coroutines.CoroutineScope(
        kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO,
    )

    private var engine: SpacesSyncEngine? = null
    private var local: DejavuSpacesData? = null
    private var firefoxEngine: FirefoxTabsEngine? = null
    private var scanner: SyncSourceScanner? = null
    private var accountManagerReady = false
    private var computerTabs = ComputerTabs.FIRST_LOAD

    private val _status = kotlinx.coroutines.flow.MutableStateFlow(
        DejavuSyncStatus(
            syncing = false,
            syncAllowed = initialSyncStatus().isAllowed,
            signedIn = false,
            hasSpace = false,
            gen = 0,
            lastSpaceSync = null,
            pendingChanges = null,
            computerTabs = ComputerTabs.FIRST_LOAD,
            readablePages = emptyList(),
        ),
    )
    val status: kotlinx.coroutines.flow.StateFlow<DejavuSyncStatus> = _status

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        private var ticker: Job? = null

        override fun onStart(owner: LifecycleOwner) {
            // Sync now and then every 5 minutes while the app stays in the foreground
            ticker = scope.launch {
                while (isActive) {
                    request()
                    // 300_000 ms is 5 minutes.
                    delay(300_000L)
                }
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            // Stop the periodic syncs so none start while the app is in the background.
            ticker?.cancel()
            ticker = null
            scope.launch {
                // Only sync on backgrounding when there is something local to push.
                if (hasLocalChanges()) {
                    request()
                }
            }
        }
    }

    private val accountObserver = object : AccountObserver {
        override fun onLoggedOut() {
            scope.launch {
                // Holds the mutex so the whole reset runs as one step against any other holder of
                // the lock.
                mutex.withLock {
                    engine?.reset()
                    firefoxEngine?.let { firefox ->
                        runCatching { firefox.removeAll() }.exceptionOrNull()?.let {
                            logger.warn("Could not remove Firefox", it)
                        }
                        firefox.tokens.token = null
                        firefox.store.cached = FirefoxSyncData()
                        // Deleting the file as well as replacing the cache keeps the old data from
                        // loading again later.
                        firefox.store.file.delete()
                        firefox.shownHere.clear()
                    }
                    computerTabs = ComputerTabs.NONE
                    scanner?.let {
                        it.tokens.token = null
                        it.cached = null
                    }
                }
            }
        }
    }

    /**
     * Wires up the engines and registers lifecycle/account observers on the app process. Safe to
     * call before an FxA account exists; a second call does nothing once the engines are set.
     */
    fun install(
        app: Context,
        store: SpacesSyncStore,
        firefoxStore: FirefoxSyncStore,
    ) {
        // Returns early once the engines exist.
        if (engine != null) return
        // Runs on the main thread because Lifecycle.addObserver requires it.
        scope.launch(Dispatchers.Main) {
            val http = FetchSyncHttp(app.application.components.core.client)
            val localData = DejavuSpacesData(app)
            local = localData
            engine = SpacesSyncEngine(http, store, localData, onLog = { logger.info(it) })
            firefoxEngine = FirefoxTabsEngine(
                http = http,
                store = firefoxStore,
                data = localData,
                onLog = { logger.info(it) },
            )
            scanner = SyncSourceScanner(http)
            scope.launch {
                // The single consumer runs requests one at a time, in order.
                for (request in requests) runRequest(request)
            }

            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

            val backgroundServices = app.application.components.backgroundServices
            backgroundServices.accountManagerAvailableQueue.runIfReadyOrQueue {
                val accountManager = backgroundServices.accountManager
                accountManager.register(accountObserver)
                accountManager.syncStatusObserverRegistry.register(syncObserver, ProcessLifecycleOwner.get(), false)
                // Covers the case where an FxA account already exists before the queue flushes
                val signedIn = accountManager.authenticatedAccount() != null
                // Set before requesting, so code that checks the flag sees the account manager as
                // available.
                accountManagerReady = true
                _status.update { it.copy(signedIn = signedIn) }
                if (signedIn) {
                    request()
                } else {
                    // With no account at startup, stopForgetting runs with a null argument instead
                    // of a sync.
                    stopForgetting(app, null)
                }
            }
        }
    }

}
