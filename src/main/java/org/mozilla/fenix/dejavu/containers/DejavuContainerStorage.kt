package org.mozilla.fenix.dejavu.containers

import android.content.Context
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.lib.state.ext.flow
import org.json.JSONArray
import org.json.JSONObject
import org.mozilla.fenix.ext.components

/**
 * Returns regular first and temporary second; temporaries sort by name length, then name, so tmp2
 * precedes tmp10.
 */
fun Collection<ContainerRecord>.splitTemporary(): Pair<List<ContainerRecord>, List<ContainerRecord>> =
    partition { it.showsAsTemporary }.let { (temporary, regular) ->
        regular to temporary.sortedWith(compareBy({ it.name.length }, { it.name }))
    }

/** Recognizes temporary container names (tmp1, tmp2, ...). */
val TEMPORARY_NAME: Regex = Regex("tmp\\d+")

/**
 * The containers, kept in `<filesDir>/dejavu_containers.json` and mirrored into the browser store:
 * [load] puts the kept ones into the store and then follows the store, so containers added or
 * removed there (temporary ones, removals) are recorded too. Edits go through [mutate].
 */
class DejavuContainerStorage(context: Context) {
    private val appContext = context.applicationContext
    private val file = File(appContext.filesDir, "dejavu_containers.json")
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    private val loading = Mutex()
    private val _records = MutableStateFlow<List<ContainerRecord>?>(null)

    /** The containers; null until [load] has read them. */
    val records: StateFlow<List<ContainerRecord>?> = _records.asStateFlow()

    /** Temporary containers made in this run, until they are dropped. */
    val pendingTemporary: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Edits to the containers, made in [mutate]. */
    class Edit internal constructor(internal val records: MutableList<ContainerRecord>) {
        private val now = System.currentTimeMillis()

        fun addContainer(name: String, color: ContainerColor, icon: ContainerState.Icon): Edit =
            apply { records += ContainerRecord(UUID.randomUUID().toString(), name, color, icon, now, now, false) }

        fun renameContainer(contextId: String, name: String) = change(contextId) { it.copy(name = name) }

        fun recolorContainer(contextId: String, color: ContainerColor) = change(contextId) { it.copy(color = color) }

        fun reiconContainer(contextId: String, icon: ContainerState.Icon) = change(contextId) { it.copy(icon = icon) }

        private fun change(contextId: String, edit: (ContainerRecord) -> ContainerRecord): Edit = apply {
            records.replaceAll { if (it.contextId == contextId) edit(it).copy(updatedAt = now) else it }
        }
    }

    /** Whether [contextId] is a temporary container. */
    fun isTemporary(contextId: String): Boolean =
        contextId in pendingTemporary || _records.value?.any { it.contextId == contextId && it.temporary } == true

    /** Whether [contextId] shows as a temporary container (see [ContainerRecord.showsAsTemporary]). */
    fun showsAsTemporary(contextId: String): Boolean =
        contextId in pendingTemporary || _records.value?.any { it.contextId == contextId && it.showsAsTemporary } == true

    /** Reads the kept containers once, puts them into the browser store and starts following it. */
    suspend fun load() = loading.withLock {
        if (_records.value != null) return@withLock
        val kept = withContext(Dispatchers.IO) { runCatching { read(JSONArray(file.readText())) }.getOrNull() }.orEmpty()
        val store = appContext.components.core.store
        kept.filter { it.contextId !in store.state.containers }
            .forEach { store.dispatch(ContainerAction.AddContainerAction(it.toState())) }
        synchronized(this) { _records.value = kept }
        io.launch { store.flow().map { it.containers }.distinctUntilChanged().collect { follow(store) } }
        Unit
    }

    /** Applies the edits of [block] to the records and to the browser store. */
    suspend fun mutate(block: Edit.() -> Edit) {
        load()
        val store = appContext.components.core.store
        synchronized(this) {
            val before = _records.value.orEmpty()
            val next = Edit(before.toMutableList()).block().records.toList()
            update(next)
            next.filter { it !in before }.forEach {
                if (it.contextId in store.state.containers) store.dispatch(ContainerAction.RemoveContainerAction(it.contextId))
                store.dispatch(ContainerAction.AddContainerAction(it.toState()))
            }
        }
    }

    /**
     * Takes the store's containers, as they are now, in: changed ones updated, gone ones dropped,
     * new ones added. [mutate] tells the store under the same lock, so its records are never missed.
     */
    private fun follow(store: BrowserStore) = synchronized(this) {
        val containers = store.state.containers
        val before = _records.value.orEmpty()
        val now = System.currentTimeMillis()
        val kept = before.mapNotNull { record ->
            val c = containers[record.contextId] ?: return@mapNotNull null
            if (record.toState() == c) return@mapNotNull record
            val color = record.color.takeIf { it.acColor == c.color } ?: ContainerColor.fromAcColor(c.color) ?: ContainerColor.GRAY
            record.copy(name = c.name, color = color, icon = c.icon, updatedAt = now)
        }
        val added = containers.values.filter { c -> before.none { it.contextId == c.contextId } }.map { c ->
            val color = ContainerColor.fromAcColor(c.color) ?: ContainerColor.GRAY
            ContainerRecord(c.contextId, c.name, color, c.icon, now, now, c.contextId in pendingTemporary)
        }
        if (kept + added != before) update(kept + added)
    }

    private fun update(next: List<ContainerRecord>) {
        _records.value = next
        val json = JSONArray(next.map {
            JSONObject().put("contextId", it.contextId).put("name", it.name).put("color", it.color.name)
                .put("icon", it.icon.name).put("createdAt", it.createdAt).put("updatedAt", it.updatedAt)
                .put("temporary", it.temporary)
        }).toString()
        io.launch {
            runCatching {
                val tmp = File(file.parentFile, "${file.name}.tmp")
                tmp.writeText(json)
                tmp.renameTo(file)
            }
        }
    }

    private fun read(a: JSONArray): List<ContainerRecord> = (0 until a.length()).mapNotNull { i ->
        runCatching {
            val o = a.getJSONObject(i)
            ContainerRecord(
                o.getString("contextId"), o.getString("name"), ContainerColor.valueOf(o.getString("color")),
                ContainerState.Icon.valueOf(o.getString("icon")), o.getLong("createdAt"), o.getLong("updatedAt"),
                o.optBoolean("temporary"),
            )
        }.getOrNull()
    }

    private fun ContainerRecord.toState() = ContainerState(contextId, name, color.acColor, icon)

    companion object {
        @Volatile
        private var instance: DejavuContainerStorage? = null

        fun get(context: Context): DejavuContainerStorage = instance ?: synchronized(this) {
            instance ?: DejavuContainerStorage(context.applicationContext).also { instance = it }
        }
    }
}
