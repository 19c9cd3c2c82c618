package org.mozilla.fenix.dejavu.sync

import android.content.Context
import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.normalTabs
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.browser.state.state.createTab
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.newId
import org.mozilla.fenix.ext.components

/**
 * The local side of sync: the workspaces, containers and open tabs, whether unpinned tabs sync
 * ([normalTabs]), and the sync ids of closed tabs whose synced copies are to go ([forgotten]).
 */
class DejavuSpacesData(context: Context) {
    val app: Context = context.applicationContext
    private val prefs = app.getSharedPreferences("dejavu_sync", Context.MODE_PRIVATE)
    val repository: WorkspaceRepository get() = WorkspaceRepository.get(app)
    private val store get() = app.components.core.store

    /** The chosen source; null until one is chosen. */
    var source: DejavuSyncSource?
        get() = prefs.getString("source", null)?.let { s -> DejavuSyncSource.entries.firstOrNull { it.name == s } }
        set(value) = prefs.edit().putString("source", value?.name).apply()

    /** Whether spaces sync is on (the account page's switch). */
    var enabled: Boolean
        get() = prefs.getBoolean("enabled", true)
        set(value) = prefs.edit().putBoolean("enabled", value).apply()

    var normalTabs: Boolean
        get() = prefs.getBoolean("normal_tabs", false)
        set(value) = prefs.edit().putBoolean("normal_tabs", value).apply()

    val forgotten: Set<String> get() = prefs.getStringSet("forgotten", null).orEmpty()

    /** Keeps [ids] out of the next syncs, which delete their synced copies instead. */
    fun forget(ids: Collection<String>) = synchronized(this) {
        prefs.edit().putStringSet("forgotten", forgotten + ids).commit()
    }

    /** Drops [ids] (all of them when null) from [forgotten]. */
    fun stopForgetting(ids: Collection<String>?) = synchronized(this) {
        prefs.edit().putStringSet("forgotten", if (ids == null) emptySet() else forgotten - ids.toSet()).commit()
    }

    /** The local state as sync compares it; unpinned tabs get sync ids first. */
    internal suspend fun read(): LocalSpaces {
        val containers = DejavuContainerStorage.get(app).also { it.load() }.records.value.orEmpty()
        val tabs = store.state.normalTabs
        val ids = tabs.map { it.id }
        if (normalTabs) repository.mutate({ s ->
            val pinned = s.pins.mapNotNullTo(HashSet()) { it.tabId }
            val missing = ids.filter { it !in pinned && it !in s.tabSyncIds }
            if (missing.isEmpty()) s else s.copy(tabSyncIds = s.tabSyncIds + missing.associateWith { newId() })
        }, false)
        val local = tabs.map {
            LocalTab(it.id, it.content.url, it.content.title, it.contextId, it.engineState.engineSession != null, it.createdAt, it.content.loading)
        }
        return LocalSpaces(repository.state.value, containers, normalTabs, local, forgotten)
    }

    /** Runs [update] over the workspace state, saving the result at once. */
    fun <T> update(update: (WorkspaceState) -> Pair<WorkspaceState, T>): T = repository.mutateFor(update, true)

    /** The containers this device has. */
    val containerIds: Set<String>
        get() = store.state.containers.keys + DejavuContainerStorage.get(app).records.value.orEmpty().map { it.contextId }

    /** Adds the [containers] this device lacks. */
    fun addContainers(containers: List<ContainerState>) {
        containers.filter { it.contextId !in store.state.containers }
            .forEach { store.dispatch(ContainerAction.AddContainerAction(it)) }
    }

    /** Opens the tabs that [ops] ask for, each taking over what the state keeps under its sync id. */
    fun run(ops: List<TabOp>) = ops.forEach { op ->
        if (op !is TabOp.Open) return@forEach
        val tab = createTab(op.url, title = op.title, contextId = op.containerId?.takeUnless { op.unknownContainer })
        store.dispatch(TabListAction.AddTabAction(tab))
        repository.mutate({ s ->
            s.rebindTab(op.id, tab.id).let { it.copy(tabSyncIds = it.tabSyncIds + (tab.id to op.id), assignments = it.assignments + (tab.id to op.workspaceId)) }
        }, false)
    }
}
