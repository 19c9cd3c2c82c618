package org.mozilla.fenix.dejavu.sync

import org.mozilla.fenix.dejavu.workspaces.PinKind
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.SyncedDevice
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Shows the open tabs of the account's desktop computers as device workspaces, one per computer,
 * from the storage server's clients and tabs collections; [store] keeps what was fetched.
 */
class FirefoxTabsEngine(
    private val http: SyncHttp,
    val store: FirefoxSyncStore,
    private val data: DejavuSpacesData,
    private val onLog: (String) -> Unit,
) {
    val tokens = SyncTokens()

    /** Ids of the device workspaces shown here. */
    val shownHere: MutableSet<String> = LinkedHashSet()

    /** Fetches the computers' tabs and shows them; the identity of what is shown. */
    suspend fun sync(): ComputerTabs {
        val storage = SyncStorage(http, tokens.token ?: throw SyncHttpException(401))
        val clients = storage.fetch("clients", null).first.map(::clientRecordOf)
        val tabs = storage.fetch("tabs", null).first.map(TabsRecord::of)
        store.save(FirefoxSyncData(clients, tabs))
        onLog("Tabs: ${clients.size} clients, ${tabs.size} tab lists")
        return show(store.cached)
    }

    /** Shows [fetched]'s desktop computers, each with its tabs as pins, in place of those shown before. */
    private fun show(fetched: FirefoxSyncData): ComputerTabs {
        val byId = fetched.tabs.associateBy { it.id }
        val names = HashMap<String, Int>()
        val computers = fetched.clients.filter { it.deviceKind == SyncedDevice.DESKTOP }.mapNotNull { client ->
            val record = byId[client.id] ?: return@mapNotNull null
            val first = FirefoxComputer(client, record, 1).name
            FirefoxComputer(client, record, names.merge(first, 1, Int::plus)!!)
        }
        val now = System.currentTimeMillis()
        val workspaces = computers.map { Workspace("device-" + it.client.id, it.name, icon = null, createdAt = now, updatedAt = now, device = SyncedDevice.DESKTOP) }
        val pins = computers.flatMap { c ->
            c.record.tabs.mapIndexedNotNull { i, tab ->
                val url = tab.url?.takeIf { isSyncableUrl(it) } ?: return@mapIndexedNotNull null
                PinnedItem("device-${c.client.id}-$i", "device-" + c.client.id, null, PinKind.TAB, tab.title.ifBlank { url }, url, createdAt = now, updatedAt = now)
            }
        }
        data.repository.mutate({ s -> withoutDevices(s).let { it.copy(workspaces = it.workspaces + workspaces, pins = it.pins + pins) } }, false)
        shownHere.clear()
        workspaces.mapTo(shownHere) { it.id }
        return ComputerTabs(shownHere.toSet(), pins.mapTo(HashSet()) { it.id }, now)
    }

    /** Removes every device workspace with its pins. */
    fun removeAll() {
        data.repository.mutate(::withoutDevices, true)
        shownHere.clear()
    }

    private fun withoutDevices(s: WorkspaceState): WorkspaceState {
        val gone = s.workspaces.filter { it.device != null }.mapTo(HashSet()) { it.id }
        if (gone.isEmpty()) return s
        val kept = s.workspaces.filter { it.id !in gone }
        return s.copy(
            workspaces = kept,
            pins = s.pins.filter { it.workspaceId !in gone },
            activeWorkspaceId = s.activeWorkspaceId.takeIf { it !in gone } ?: kept.firstOrNull()?.id ?: s.activeWorkspaceId,
            assignments = s.assignments.filterValues { it !in gone },
        )
    }
}
