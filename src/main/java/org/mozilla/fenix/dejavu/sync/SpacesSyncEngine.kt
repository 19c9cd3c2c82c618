/*
 * Syncs local workspaces, pins, splits, containers and, optionally, unpinned tabs with the
 * server's "spaces" collection, and decides whether essentials are kept apart by container. sync
 * checks meta/global, fetches records changed since the stored lastModified, and merges them into
 * a copy of the cached server map. It then applies the batch locally, projects the refreshed local
 * state and uploads whatever differs. The stored SpacesSyncData (server map, lastModified, retry
 * ids) is shared: outgoing and sync read it, and in this class only sync and reset save it. The
 * storage callback writes backoffUntil through BackoffUpdater, and after saving,
 * PinnedSplitsUpdater rebuilds splits from the saved records.
 */
package org.mozilla.fenix.dejavu.sync

import java.time.Clock
import mozilla.components.browser.state.state.ContainerState
import org.json.JSONArray
import org.json.JSONObject
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.newId
import org.mozilla.fenix.dejavu.workspaces.withoutStarters

// Whether essentials are kept apart per container: null when there is nothing to decide,
// true when essentials are spread over more than one workspace container, false when they
// do not all belong to exactly one of the workspace containers.
internal fun separatesEssentials(spaces: LocalSpaces): Boolean? {
    // personal holds the non-temporary container ids; homes keeps one entry per essential (null
    // when its container is not personal, duplicates kept); profiles is the set of the workspaces'
    // personal containers and may contain null.
    val s = spaces.state
    val personal = spaces.containers.filterNot { it.temporary }.map { it.contextId }.toSet()
    val homes = s.essentials.map { it.containerId?.takeIf { h -> h in personal } }
    val profiles = s.workspaces.map { w -> w.containerId?.takeIf { it in personal } }.toSet()
    // Without a home there is nothing to separate yet.
    if (homes.isEmpty()) return null
    // The body returns on the first non-null profile, so it runs at most once. With homes [A, B]
    // and profiles {A, B}, counts are [1, 1] and the result is true. With homes [A, A], counts are
    // [2, 0] and the single 2 equals homes.size, so the result is null. With homes [A, C], C is in
    // no workspace, so the result is false.
    for (p in profiles) {
        p ?: continue
        for (home in homes) {
            home ?: continue
            if (home !in profiles) return false
        }
        val counts = profiles.map { p2 -> homes.count { it == p2 } }
        if (counts.count { it > 0 } > 1) return true
        val single = counts.filter { it > 0 }.singleOrNull()
        if (single == null || single != homes.size) return false
        return null
    }
    // Reached when no workspace has a personal container.
    return null
}

/**
 * Two-way sync of the workspaces ("spaces"), their folders, pinned tabs, splits and containers,
 * and with [DejavuSpacesData.normalTabs] the unpinned tabs, with the account's storage server.
 * The server's records as last seen are kept in [store]; each sync applies what changed there
 * (see [SpacesApplier]) and then sends what differs here (see [Projection]).
 */
class SpacesSyncEngine(
    private val http: SyncHttp,
    val store: SpacesSyncStore,
    private val local: DejavuSpacesData,
    private val onLog: (String) -> Unit,
) {
    val tokens = SyncTokens()
    val clock: Clock = Clock.systemUTC()

    /** No request goes out before this time (clock milliseconds), as the server asked. */
    @Volatile
    var backoffUntil = 0L

    /** Forgets the server's records, so the next sync starts over as a first one. */
    fun reset() {
        store.save(SpacesSyncData())
        // With no token, sync throws a 401 before any request until a new token is set.
        tokens.token = null
        backoffUntil = 0L
    }

    /** What the next sync would send, from the local state as it is now. */
    suspend fun outgoing(): List<SpacesRecord> {
        val data = store.cached
        // Retry ids are held as they are on the server. The server map is copied first, so
        // whatever changesAgainst does leaves the cached map untouched.
        return project(local.read(), data.server, data.retry).changesAgainst(HashMap(data.server))
    }

    /** One sync; [turnOn] turns spaces sync on at the server when it is off there. */
    suspend fun sync(turnOn: Boolean): SpacesSyncResult {
        val token = tokens.token ?: throw SyncHttpException(401)
        // Backoff seconds reported by the storage reach backoffUntil as clock millis plus seconds
        // times 1000.
        val storage = SyncStorage(http, token) { BackoffUpdater(this)(it) }
        val meta = storage.metaGlobal() ?: return SpacesSyncResult.NotSetUp
        val entry = meta.engines.optJSONObject(COLLECTION)
        // A missing or declined entry is only written when turnOn is set: it gets this VERSION and
        // a fresh syncID, is removed from declined, and the sync then goes on.
        if (entry == null || COLLECTION in meta.declined) {
            if (!turnOn) return SpacesSyncResult.NotTurnedOn
            meta.engines.put(COLLECTION, JSONObject().put("version", VERSION).put("syncID", newId()))
            storage.putMetaGlobal(MetaGlobal(meta.engines, meta.declined - COLLECTION))
        } else if (entry.optInt("version") > VERSION) {
            return SpacesSyncResult.NeedsUpdate(entry.optInt("version"))
        }

        val data = store.cached
        // lastModified is null on a first sync; modified becomes the new mark unless an upload
        // returns a later one.
        val (fetched, modified) = storage.fetch(COLLECTION, data.lastModified)
        val incoming = fetched.map(::spacesRecordOf)
        // A copy, so data.server stays as it was last seen for the applier, while this map takes
        // the incoming records by id.
        val server = LinkedHashMap(data.server)
        incoming.forEach { server[it.id] = it }
        onLog("Spaces: ${incoming.size} records in")

        val incomingIds = incoming.mapTo(HashSet()) { it.id }
        val forgotten = local.forgotten
        // Retry ids not fetched again are re-applied from their stored record (ids missing there
        // drop). For example, retry {x, y} with y incoming re-applies the stored x once; forgotten
        // ids are left out.
        val batch = (incoming + data.retry.filter { it !in incomingIds }.mapNotNull { server[it] }).filter { it.id !in forgotten }
        // Containers are added before the read, so the applier's container ids include the ones
        // this batch brings.
        local.addContainers(batch.mapNotNull { containerOf(it) } + builtinsNamed(batch))
        var here = local.read()
        val applier = SpacesApplier(data.server, here.tabs, local.containerIds, data.lastModified == null, local.repository.defaultName, here.normalTabs)
        // A first sync that brings spaces drops the untouched starters first.
        val result = local.update { applier.apply(if (applier.firstSync && batch.isNotEmpty()) it.withoutStarters() else it, batch) }
        local.run(result.tabOps)

        // Read again, so the projection sees what applying the batch produced.
        here = local.read()
        // Ids that failed to apply are held as the server has them and saved as the retry set for
        // the next sync.
        val failed = result.failed.mapTo(HashSet()) { it.id }
        val changes = project(here, server, failed).changesAgainst(server)
        var lastModified = modified
        if (changes.isNotEmpty()) {
            // A null result from upload keeps the fetch's mark; uploaded records then replace
            // their entries, so the next comparison matches.
            lastModified = storage.upload(COLLECTION, changes.map { it.toCleartext() }) ?: lastModified
            changes.forEach { server[it.id] = it }
        }
        onLog("Spaces: ${changes.size} records out")
        val saved = SpacesSyncData(server, lastModified, failed)
        store.save(saved)
        local.stopForgetting(here.forgotten)
        // Runs after the save, so splits are rebuilt from the records just stored and only keep
        // tabs that are still pins.
        local.update(PinnedSplitsUpdater(saved))
        return SpacesSyncResult.Synced(result.applied.size, changes.size, failed.size, here.normalTabs)
    }

    /** The records the local state stands for, against the [server]'s; [failed] ids stay as they are there. */
    private fun project(local: LocalSpaces, server: Map<String, SpacesRecord>, failed: Set<String>): Projection {
        val s = local.state
        val held = server.values.filter {
            // Held ids: non-deleted server records that failed, are of an unprojected kind, or are
            // tabs with unsyncable URLs. They stay as they are, and order merging keeps their
            // places.
            !it.deleted && (it.id in failed || it.kind !in PROJECTED || (it.kind == "tab" && !isSyncableUrl(it.data?.string("url"))))
        }.mapTo(HashSet()) { it.id }
        val records = LinkedHashMap<String, SpacesRecord>()
        fun put(id: String, kind: String, data: JSONObject) {
            if (id in local.forgotten || id in failed) return
            // A deleted record, or one of another kind, counts as absent, so the id gets a fresh
            // body.
            val before = server[id]?.takeIf { !it.deleted && it.kind == kind }
            val body = before?.data
            // For kinds in MERGED_KINDS the server body is copied, so fields this side does not
            // write survive; local fields overwrite it.
            val merged = if (body != null && kind in MERGED_KINDS) JSONObject(body.toString()) else JSONObject()
            data.keys().forEach { merged.put(it, data.get(it)) }
            for (k in ORDER_FIELDS) {
                val mine = strings(data, k) ?: continue
                merged.put(k, JSONArray(mergeOrder(mine, body?.let { strings(it, k) }) { it in held }))
            }
            // Keeps the server's object when the merged body is the same, so an untouched record
            // does not differ.
            records[id] = if (before != null && same(merged, body)) before else SpacesRecord(id, kind, merged, false)
        }
        fun nul(v: Any?) = v ?: JSONObject.NULL

        local.containers.filterNot { it.temporary }.forEach {
            put(it.contextId, "container", JSONObject().put("name", it.name).put("color", it.color.acColor.color).put("icon", it.icon.icon))
        }
        // Pins in device workspaces are sent only when essential, and device workspaces get no
        // space record.
        val devices = s.workspaces.filter { it.device != null }.mapTo(HashSet()) { it.id }
        val pins = s.pins.filter { it.workspaceId !in devices || it.essential }
        val spaces = s.workspaces.filter { it.device == null }
        spaces.forEach { w ->
            val before = server[w.id]?.data?.opt("theme")
            // The server's theme is reused when it converts to the same local theme, so a lossy
            // round trip does not change the record.
            val theme = w.theme?.let { if (ZenThemes.toDejavu(before) == it) before else ZenThemes.fromDejavu(it) }
            val children = pins.filter { it.workspaceId == w.id && it.parentId == null && !it.essential }.map { it.id }
            put(
                w.id, "space",
                JSONObject().put("name", w.name).put("icon", nul(w.icon)).put("theme", nul(theme))
                    .put("containerGuid", nul(w.containerId)).put("children", JSONArray(children)),
            )
        }
        val folders = pins.filter { it.isFolder }
        val depth = LinkedHashMap(folders.associate { it.id to it.parentId })
        // Parents are put before their subfolders, by depth through the parentId chain.
        folders.sortedBy { sortParentsFirstDepth(it.id, depth) }.forEach { f ->
            put(
                f.id, "folder",
                JSONObject().put("name", f.title).put("icon", nul(f.icon)).put("parentFolderId", nul(f.parentId))
                    .put("workspaceUuid", nul(f.workspaceId)).put("children", JSONArray(pins.filter { it.parentId == f.id }.map { it.id })),
            )
        }
        pins.filter { !it.isFolder && isSyncableUrl(it.url) }.forEach { p ->
            put(
                p.id, "tab",
                JSONObject().put("url", p.url).put("title", p.title).put("staticLabel", nul(p.title.takeIf { p.staticLabel }))
                    .put("pinned", true).put("essential", p.essential).put("folderId", nul(p.parentId))
                    .put("workspaceUuid", nul(p.workspaceId)).put("containerGuid", nul(p.containerId)).put("icon", nul(p.icon)),
            )
        }
        if (local.normalTabs) {
            val pinned = s.pins.mapNotNullTo(HashSet()) { it.tabId }
            // Unpinned tabs without a sync id are skipped; a custom title from tabTitles wins over
            // the page title and also becomes staticLabel.
            local.tabs.orEmpty().filter { it.id !in pinned && isSyncableUrl(it.url) && s.workspaceOf(it.id) !in devices }.forEach { t ->
                val id = s.syncIdOf(t.id) ?: return@forEach
                val title = s.tabTitles[t.id]
                put(
                    id, "tab",
                    JSONObject().put("url", t.url).put("title", title ?: t.title).put("staticLabel", nul(title))
                        .put("pinned", false).put("essential", false).put("workspaceUuid", s.workspaceOf(t.id))
                        .put("containerGuid", nul(t.contextId)),
                )
            }
        }
        s.pinnedSplits.forEach { split ->
            val grid = if (split.orientation == SplitOrientation.SIDE_BY_SIDE) "vsep" else "hsep"
            put(split.id, "split", JSONObject().put("gridType", grid).put("tabs", JSONArray(split.pinIds)).put("pinned", true))
        }
        put(
            "layout", "layout",
            JSONObject().put("spaces", JSONArray(spaces.map { it.id })).put("essentials", JSONArray(pins.filter { it.essential }.map { it.id })),
        )
        // Closed: live server records whose ids are forgotten locally.
        val closed = server.values.filter { !it.deleted && it.id in local.forgotten }.mapTo(HashSet()) { it.id }
        return Projection(records, held, closed)
    }

    /** The container a "container" record describes. */
    private fun containerOf(r: SpacesRecord): ContainerState? {
        val d = r.data?.takeIf { r.kind == "container" && !r.deleted } ?: return null
        // An unknown or missing color falls back to BLUE, and a missing name to an empty string.
        val color = ContainerState.Color.entries.firstOrNull { it.color == d.string("color") } ?: ContainerState.Color.BLUE
        return ContainerState(r.id, d.string("name") ?: "", color, containerIconOf(d.opt("icon")))
    }

    /** The builtin containers that spaces and tabs name. */
    private fun builtinsNamed(records: Collection<SpacesRecord>) =
        records.mapNotNull { r -> ContainerGuidOrHighlighted(0)(r) as String? }.mapNotNull { BuiltinContainer.of(it)?.toState() }

    companion object {
        const val COLLECTION = "spaces"
        const val VERSION = 1
        /**
         * Server records of any other kind are held, never rewritten.
         */
        private val PROJECTED = setOf("container", "space", "folder", "tab", "split", "layout")
    }
}
