/*
 * Deletes one kind of browsing data per call, chosen by DeleteBrowsingDataOnQuitType. The tab,
 * download, history, permission, store and engine dependencies are grouped into three small holder
 * classes passed to the constructor. Each branch of deleteType reaches a different place: a use
 * case, a storage, the browser store, or the engine. Engine clearing is callback-based, so it is
 * wrapped to suspend until the engine reports back.
 */
package org.mozilla.fenix.settings.deletebrowsingdata

import kotlinx.coroutines.suspendCancellableCoroutine
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.tabs.TabsUseCases
import org.mozilla.fenix.components.AppStore
import org.mozilla.fenix.components.PermissionStorage
import org.mozilla.fenix.utils.Settings
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Deletes one kind of browsing data at a time, each from where it is kept. */
class DefaultDeleteBrowsingDataController(
    private val useCases: DeleteDataUseCases,
    private val storage: DataStorage,
    private val stores: Stores,
    private val engine: Engine,
    private val settings: Settings,
) {
    /**
     * Holds the two use cases that remove tabs and downloads.
     */
    class DeleteDataUseCases(
        val removeAllTabs: TabsUseCases.RemoveAllTabsUseCase,
        val removeAllDownloads: DownloadsUseCases.RemoveAllDownloadsUseCase,
    )

    class DataStorage(val history: PlacesHistoryStorage, val permissions: PermissionStorage)

    class Stores(val browser: BrowserStore, val app: AppStore)

    /**
     * Each call handles one type. A caller that wants several types calls this once for each.
     */
    suspend fun deleteType(type: DeleteBrowsingDataOnQuitType) {
        when (type) {
            // With recoverable false, the removed tabs are not kept for restoring.
            DeleteBrowsingDataOnQuitType.TABS -> useCases.removeAllTabs(recoverable = false)
            DeleteBrowsingDataOnQuitType.HISTORY -> {
                storage.history.deleteEverything()
                // Runs after the stored history is deleted, so the browser store's sessions are
                // purged as well.
                stores.browser.dispatch(EngineAction.PurgeHistoryAction)
            }
            DeleteBrowsingDataOnQuitType.COOKIES -> clearEngineData(Engine.BrowsingData.COOKIES)
            DeleteBrowsingDataOnQuitType.CACHE -> clearEngineData(Engine.BrowsingData.ALL_CACHES)
            DeleteBrowsingDataOnQuitType.PERMISSIONS -> storage.permissions.deleteAllSitePermissions()
            DeleteBrowsingDataOnQuitType.DOWNLOADS -> useCases.removeAllDownloads()
        }
    }

    /**
     * Suspends until the engine calls one of its two callbacks. Success resumes with Unit, and
     * failure rethrows the engine's error in the caller. The type passed in is an
     * Engine.BrowsingData constant.
     */
    private suspend fun clearEngineData(type: Int) = suspendCancellableCoroutine { done ->
        engine.clearData(Engine.BrowsingData.select(type), { done.resume(Unit) }, { done.resumeWithException(it) })
    }
}
