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
import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.support.base.log.logger.Logger

import org.mozilla.fenix.ext.application
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.sync.SyncStatusObserver
import mozilla.components.lib.state.ext.flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import java.io.IOException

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
    private var http: SyncHttp? = null
    private var computerTabs = ComputerTabs.FIRST_LOAD

    internal val _status = kotlinx.coroutines.flow.MutableStateFlow(
        DejavuSyncStatus(
            syncing = false,
            signedIn = false,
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
        override fun onAuthenticated(account: OAuthAccount) {
            _status.update { it.copy(signedIn = true) }
            request()
        }

        override fun onLoggedOut() {
            _status.update { it.copy(signedIn = false) }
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
        store: SpacesSyncStore = SpacesSyncStore(app),
        firefoxStore: FirefoxSyncStore = FirefoxSyncStore(app),
    ) {
        // Returns early once the engines exist.
        if (engine != null) return
        // Runs on the main thread because Lifecycle.addObserver requires it.
        scope.launch(Dispatchers.Main) {
            val http = FetchSyncHttp(app.application.components.core.client)
            this@DejavuSync.http = http
            val localData = DejavuSpacesData(app)
            local = localData
            _status.update { it.copy(enabled = localData.enabled) }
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

    /** Set by the turn-on control: the next sync turns spaces sync on at the server. */
    @Volatile
    var turnOnRequested = false

    /** Watches local changes while signed in; retries wait for it. */
    @Volatile
    internal var pollJob: Job? = null

    /** The account's own syncs: when one ends, spaces and tabs follow. */
    private val syncObserver = object : SyncStatusObserver {
        override fun onIdle() = request()
    }

    /** Asks for a sync; [manual] when the user asked for it. */
    fun request(manual: Boolean = false) {
        requests.trySend(manual)
    }

    fun syncNow() = request(true)

    /** Keeps the synced copies of the tabs [ids] (their sync ids) out of what is sent next: they are deleted. */
    fun forgetTabs(context: Context, ids: Collection<String?>) {
        val known = ids.filterNotNull()
        if (known.isEmpty()) return
        DejavuSpacesData(context).forget(known)
        scope.launch { delayedRequest() }
    }

    /** Drops [ids] (all when null) from the tabs forgotten. */
    fun stopForgetting(app: Context, ids: Collection<String>?) {
        DejavuSpacesData(app).stopForgetting(ids)
    }

    /** Syncs from now on with [source], starting over as a first sync, unpinned tabs as [start] says. */
    fun chooseSource(context: Context, source: DejavuSyncSource, start: SyncStart) {
        val data = DejavuSpacesData(context)
        data.source = source
        data.normalTabs = start.normalTabs
        _status.update { it.copy(source = source, normalTabs = start.normalTabs, askSource = false, problem = null) }
        scope.launch {
            mutex.withLock { engine?.reset() }
            request(true)
        }
    }

    /** Leaves the source unchosen for now: the chooser is not asked again until the next sync finds none. */
    fun declineSource() = _status.update { it.copy(askSource = false) }

    /** Turns spaces sync on or off; turning it on syncs at once. */
    fun setEnabled(context: Context, on: Boolean) {
        DejavuSpacesData(context).enabled = on
        _status.update { it.copy(enabled = on) }
        if (on) request(true)
    }

    fun setNormalTabs(context: Context, on: Boolean) {
        DejavuSpacesData(context).normalTabs = on
        _status.update { it.copy(normalTabs = on) }
        request()
    }

    /** Whether spaces sync has something local to send. */
    suspend fun hasLocalChanges(): Boolean {
        val engine = engine ?: return false
        if (!_status.value.signedIn || local?.source != DejavuSyncSource.ZEN || engine.tokens.token == null) return false
        return engine.outgoing().isNotEmpty()
    }

    /** A local edit while sync is on. */
    suspend fun onLocalChange(state: WorkspaceState, containers: List<ContainerRecord>?, tabs: List<TabSessionState>) {
        if (hasLocalChanges()) request()
    }

    private suspend fun runRequest(manual: Boolean) = mutex.withLock {
        val data = local ?: return@withLock
        val engine = engine ?: return@withLock
        if (!accountManagerReady || !_status.value.signedIn || !_status.value.isOn) return@withLock
        if (!manual && engine.clock.millis() < engine.backoffUntil) return@withLock
        if (pollJob?.isActive != true) pollJob = scope.launch { watch(data) }
        _status.update { it.copy(syncing = true, normalTabs = data.normalTabs, source = data.source) }
        val problem = try {
            if (engine.tokens.token == null) takeToken(data)
            when (data.source) {
                null -> {
                    val found = scanner?.scan()
                    _status.update { it.copy(found = found, askSource = true) }
                    DejavuSyncProblem.CHOOSE
                }
                DejavuSyncSource.ZEN -> when (engine.sync(turnOnRequested)) {
                    SpacesSyncResult.NotSetUp -> DejavuSyncProblem.NOT_SET_UP
                    SpacesSyncResult.NotTurnedOn -> DejavuSyncProblem.NOT_TURNED_ON
                    is SpacesSyncResult.NeedsUpdate -> DejavuSyncProblem.NEEDS_UPDATE
                    else -> null.also { turnOnRequested = false }
                }
                DejavuSyncSource.FIREFOX -> firefoxEngine?.sync()?.let { tabs ->
                    computerTabs = tabs
                    DejavuSyncProblem.NO_FIREFOX.takeIf { tabs.workspaces.isEmpty() }
                }
            }
        } catch (e: SyncHttpException) {
            if (e.status == 401) DejavuSyncProblem.SIGN_IN_REQUIRED else DejavuSyncProblem.SERVER
        } catch (e: IOException) {
            logger.warn("Sync server unreachable", e)
            scope.launch { retrySoonIfUnreachableDelay(60_000L) }
            DejavuSyncProblem.OFFLINE
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            logger.warn("Sync failed", e)
            DejavuSyncProblem.SERVER
        }
        val now = System.currentTimeMillis()
        _status.update { it.copy(syncing = false, problem = problem, lastSynced = if (problem == null) now else it.lastSynced) }
    }

    /** Gives the engines storage access for the signed-in account. */
    private suspend fun takeToken(data: DejavuSpacesData) {
        val account = data.app.components.backgroundServices.accountManager.authenticatedAccount() ?: throw SyncHttpException(401)
        val token = fetchSyncToken(http ?: return, account)
        listOfNotNull(engine?.tokens, firefoxEngine?.tokens, scanner?.tokens).forEach { it.token = token }
    }

    /** Asks for a sync when the workspaces, containers or open tabs change and something is to be sent. */
    private suspend fun watch(data: DejavuSpacesData) {
        val tabs = NormalTabsFlow(data.app.components.core.store.flow()).distinctUntilChanged()
        val containers = DejavuContainerStorage.get(data.app).records.filterNotNull()
        combine(data.repository.state, containers, tabs) { s, c, t -> onWorkspaceChanges(s, c, t) }
            .drop(1).debounce(3_000L).collect(LocalChangesCollector)
    }
}
