package org.mozilla.fenix.dejavu.sync

import org.json.JSONObject
import org.mozilla.fenix.dejavu.workspaces.PinKind
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Applies incoming sync records to the workspace state (see [SpacesSyncEngineLambda4], which runs
 * a [Pass] per batch). [server] holds the records as last seen on the server, [tabs] the open
 * tabs (null when unknown), [containerIds] this device's containers.
 */
internal class SpacesApplier(
    val server: Map<String, SpacesRecord>,
    val tabs: List<LocalTab>?,
    val containerIds: Set<String>,
    val firstSync: Boolean,
    val defaultName: String,
    val normalTabs: Boolean,
    val now: Long = System.currentTimeMillis(),
) {
    enum class Outcome { APPLIED, IGNORED, FAILED }

    /** Where a space's container resolved to: [contextId] null for no container. */
    class SpaceContainer(val contextId: String?)

    /** Applies [SpacesSyncEngineLambda4]'s batch to [state]; the new state with what happened. */
    @Suppress("UNCHECKED_CAST")
    fun apply(state: WorkspaceState, records: List<SpacesRecord>) =
        SpacesSyncEngineLambda4(this, records, 0)(state) as Pair<WorkspaceState, ApplyResult>

    /** The working copy of one batch over [original]. */
    inner class Pass(val original: WorkspaceState, records: List<SpacesRecord>) {
        val incomingIds: Set<String> = records.mapTo(HashSet()) { it.id }
        val workspaces = original.workspaces.toMutableList()
        val pins = original.pins.toMutableList()
        val assignments = LinkedHashMap(original.assignments)
        var activeId = original.activeWorkspaceId
        val tabTitles = LinkedHashMap(original.tabTitles)
        val tabSyncIds = LinkedHashMap(original.tabSyncIds)
        val openTabs: Map<String, LocalTab> = tabs.orEmpty().associateBy { it.id }
        val arrivals = LinkedHashSet<String>()
        val applied = ArrayList<SpacesRecord>()
        val failed = ArrayList<SpacesRecord>()
        val tabOps = ArrayList<TabOp>()

        /** Split id to its tabs: the batch's splits over the server's. */
        val splitMembers: Map<String, List<String>> = (server.values + records)
            .filter { it.kind == "split" && !it.deleted }
            .associate { r -> r.id to (r.data?.let { strings(it, "tabs") } ?: emptyList()) }

        /** Sync id to the open tab that carries it. */
        val tabIdsBySyncId: Map<String, String> get() = tabSyncIds.entries.associate { it.value to it.key }

        fun record(r: SpacesRecord, outcome: Outcome) {
            when (outcome) {
                Outcome.APPLIED -> applied += r
                Outcome.FAILED -> failed += r
                Outcome.IGNORED -> Unit
            }
        }

        fun essentialIds(body: JSONObject): List<String>? = strings(body, "essentials")

        fun parentOf(item: PinnedItem): PinnedItem? = item.parentId?.let { p -> pins.firstOrNull { it.id == p } }

        fun descendants(id: String): Set<String> {
            val found = LinkedHashSet<String>()
            var level = setOf(id)
            while (level.isNotEmpty()) level = pins.filter { it.parentId in level && found.add(it.id) }.mapTo(HashSet()) { it.id }
            return found
        }

        /** The container a space or tab body names; null when it is not known here. */
        fun containerOf(body: JSONObject): SpaceContainer? {
            val guid = string(body, "containerGuid")?.takeIf { it.isNotEmpty() } ?: return SpaceContainer(null)
            return if (guid in containerIds) SpaceContainer(guid) else null
        }

        /** Drops the synced tab [id]: its pin goes (the open tab stays), and an unpinned tab loses the id. */
        fun removeTab(id: String) {
            pins.removeAll { it.id == id && !it.isFolder }
            tabSyncIds.entries.removeAll { it.value == id }
        }

        /** Unpins [id]; its open tab keeps the pin's id as sync id, and a fixed title. */
        fun unpin(id: String) {
            val pin = pins.firstOrNull { it.id == id && !it.isFolder } ?: return
            pins.remove(pin)
            val tabId = pin.tabId ?: return
            tabSyncIds[tabId] = pin.id
            if (pin.staticLabel) tabTitles[tabId] = pin.title
        }

        /** Applies a tab record: a pin for a pinned tab, an opened tab for an unpinned one. */
        fun upsertTab(rec: SpacesRecord): Outcome {
            val body = rec.data ?: return Outcome.IGNORED
            val url = string(body, "url")
            if (!isSyncableUrl(url)) return Outcome.IGNORED
            val container = containerOf(body) ?: return Outcome.FAILED
            val essential = body.opt("essential") == true
            val (label, static) = labelOf(body)
            if (body.opt("pinned") == false && !essential) {
                if (pins.any { it.id == rec.id && !it.isFolder }) unpin(rec.id)
                if (!normalTabs || tabs == null || tabIdsBySyncId.containsKey(rec.id)) return Outcome.IGNORED
                val workspaceId = string(body, "workspaceUuid")?.takeIf { id -> workspaces.any { it.id == id } } ?: activeId
                tabOps.add(TabOp.Open(rec.id, url!!, label, container.contextId, workspaceId, false))
                assignments[rec.id] = workspaceId
                if (static) tabTitles[rec.id] = label
                return Outcome.APPLIED
            }
            val parentId = string(body, "folderId")
            val parent = parentId?.let { p -> pins.firstOrNull { it.id == p && it.isFolder } }
            if (parentId != null && parent == null) return Outcome.FAILED
            val workspaceId = parent?.workspaceId
                ?: string(body, "workspaceUuid")?.takeIf { id -> workspaces.any { it.id == id } }
                ?: if (essential) null else return Outcome.FAILED
            val at = pins.indexOfFirst { it.id == rec.id }
            if (at < 0) {
                // An open unpinned tab carrying this id becomes the pin's tab.
                val tabId = tabIdsBySyncId[rec.id]
                tabId?.let { tabSyncIds.remove(it); tabTitles.remove(it) }
                pins.add(
                    PinnedItem(
                        id = rec.id, workspaceId = workspaceId, parentId = parent?.id, kind = PinKind.TAB, title = label,
                        url = url, containerId = container.contextId, icon = iconOf(body.opt("icon")), essential = essential,
                        staticLabel = static, tabId = tabId, createdAt = now, updatedAt = now,
                    ),
                )
                arrivals.add(rec.id)
                return Outcome.APPLIED
            }
            val row = pins[at]
            if (row.isFolder) return Outcome.FAILED
            val merged = row.copy(
                workspaceId = workspaceId, parentId = parent?.id, title = label, url = url, containerId = container.contextId,
                icon = iconOf(body.opt("icon")), essential = essential, staticLabel = static,
            )
            if (merged != row) {
                pins[at] = merged.copy(updatedAt = now)
                if (row.workspaceId != workspaceId || row.parentId != parent?.id || row.essential != essential) arrivals.add(rec.id)
            }
            return Outcome.APPLIED
        }

        /** Takes the synced orders: spaces and essentials from the layout, children from spaces and folders. */
        fun applyOrder(spaces: List<SpacesRecord>, folders: List<SpacesRecord>, layout: SpacesRecord?) {
            layout?.data?.let { body ->
                strings(body, "spaces")?.let { order ->
                    val ids = PassReorderFunction(order)(workspaces.mapTo(ArrayList()) { it.id })
                    val byId = workspaces.associateBy { it.id }
                    workspaces.clear()
                    ids.mapNotNullTo(workspaces) { byId[it] }
                }
                essentialIds(body)?.let { order -> orderPins({ it.essential }, ArrayList(order)) }
            }
            for (r in spaces + folders) {
                if (r !in applied) continue
                val children = r.data?.let { strings(it, "children") } ?: continue
                if (r.kind == "folder") {
                    orderPins({ it.parentId == r.id }, children)
                } else {
                    orderPins({ it.workspaceId == r.id && it.parentId == null && !it.essential }, children)
                }
            }
        }

        /** Puts the pins matching [within] into [order], on the places they take in [pins]. */
        private fun orderPins(within: (PinnedItem) -> Boolean, order: ArrayList<String>) {
            val places = pins.indices.filter { within(pins[it]) }
            val ids = PassReorderFunction(order)(places.mapTo(ArrayList()) { pins[it].id })
            val byId = places.associate { pins[it].id to pins[it] }
            places.zip(ids).forEach { (at, id) -> pins[at] = byId.getValue(id) }
        }
    }
}

/** How deep [id] sits in the [parents] chain: 0 for no parent; a loop stops the count. */
internal fun sortParentsFirstDepth(id: String?, parents: Map<String, String?>): Int {
    val seen = HashSet<String>()
    var depth = 0
    var parent = parents[id]
    while (parent != null && seen.add(parent)) {
        depth++
        parent = parents[parent]
    }
    return depth
}
