package org.mozilla.fenix.dejavu.workspaces

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.mozilla.fenix.R

/** The app's one repository: every construction of the store shares its state. */
fun WorkspaceRepository(context: Context): WorkspaceRepository = WorkspaceRepository.get(context)

/**
 * Holds the [WorkspaceState] as a flow and keeps it across restarts, as JSON under "state" in
 * [prefs]. Every change goes through [mutate].
 */
class WorkspaceRepository private constructor(context: Context, @Suppress("UNUSED_PARAMETER") one: Unit) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("dejavu_workspaces", Context.MODE_PRIVATE)

    /** The name of a new workspace. */
    val defaultName: String = context.getString(R.string.dejavu_workspace_default_name)

    private val _state: MutableStateFlow<WorkspaceState>

    /** Whether a saved state was found when this repository was built. */
    val foundSavedState: Boolean

    init {
        val saved = prefs.getString("state", null)?.let(WorkspaceSerializer::read)
        foundSavedState = saved != null
        _state = MutableStateFlow(saved ?: firstState())
    }

    val state: StateFlow<WorkspaceState> = _state.asStateFlow()

    private fun firstState(): WorkspaceState {
        val now = System.currentTimeMillis()
        val id = "{${UUID.randomUUID()}}"
        val home = Workspace(id, defaultName, icon = Workspace.HomeIcon, theme = WorkspaceTheme.Gold, createdAt = now, updatedAt = now)
        return WorkspaceState(listOf(home), id)
    }

    /** Applies [update] and saves the result: written at once when [now], else in the background. */
    fun mutate(update: (WorkspaceState) -> WorkspaceState, now: Boolean) {
        synchronized(this) {
            val before = _state.value
            val next = update(before)
            if (next == before) return
            _state.value = next
            val edit = prefs.edit().putString("state", WorkspaceSerializer.write(next))
            if (now) edit.commit() else edit.apply()
        }
    }

    /** Like [mutate], for an [update] that also gives a result, which is returned. */
    @Suppress("UNCHECKED_CAST")
    fun <T> mutateFor(update: (WorkspaceState) -> Pair<WorkspaceState, T>, now: Boolean): T {
        val result = Ref.ObjectRef<Pair<WorkspaceState, Any?>>()
        mutate(WorkspaceRepositoryLambda21(update, result), now)
        return result.element.second as T
    }

    /** Adds a workspace in front and selects it; returns its id. */
    fun addWorkspace(name: String, icon: String, theme: WorkspaceTheme): String =
        mutateFor(WorkspaceRepositoryAddWorkspaceLambda(this, name, icon, theme), false)

    fun updateWorkspace(id: String, name: String, containerId: String?, device: SyncedDevice?, theme: WorkspaceTheme) =
        mutate(UpdateWorkspace(id, theme, this, name, containerId, device), false)

    fun removeWorkspace(id: String) = mutate(RemoveWorkspaceUpdate(id, this), false)

    fun moveWorkspace(id: String, index: Int) = mutate(WorkspaceRepositoryMoveWorkspaceLambda(id, index), false)

    fun selectWorkspace(id: String) = mutate({ WorkspaceRepositoryLambda17(id, 0)(it) as WorkspaceState }, false)

    fun assignTab(tabId: String, workspaceId: String) =
        mutate(WorkspaceRepositoryExternalSyntheticLambda12(tabId, workspaceId), false)

    /** Binds the pin [pinId] to the open tab [tabId]. */
    fun attachPinned(pinId: String, tabId: String) =
        mutate(WorkspaceRepositoryExternalSyntheticLambda15(tabId, pinId), false)

    /** Assigns new open tabs to the active workspace and, with [keepOnly], forgets closed ones. */
    fun filterTabs(tabIds: LinkedHashSet<String>, keepOnly: Boolean) =
        mutate(FilterTabsUpdate(this, tabIds, keepOnly), false)

    /** Moves workspaces and pins of the container [oldId] to [newId] (null: no container). */
    fun replaceContainer(oldId: String, newId: String?) = mutate(MoveContainerUpdate(oldId, newId, this), false)

    fun pinTabs(sources: List<PinSource>) = mutate(WorkspaceRepositoryWithPinsLambda(sources), false)

    fun placePins(workspaceId: String, itemIds: Set<String>, sources: List<PinSource>, placement: PinPlacement) =
        mutate(WorkspaceRepositoryLambda19(placement, this, sources, workspaceId, itemIds), false)

    fun createFolder(workspaceId: String?, parentId: String?, name: String, ids: Set<String>, sources: List<PinSource>) =
        mutate(WorkspaceRepositoryExternalSyntheticLambda1(parentId, this, workspaceId, name, ids, sources), false)

    /** Removes the folder [id], its entries taking its place. */
    fun dissolveFolder(id: String) = mutate(WorkspaceRepositoryMoveFolderChildrenLambda(id), false)

    fun toggleCollapsed(id: String) = mutate(WorkspaceRepositoryToggleCollapsedLambda(id), false)

    fun renameItem(id: String, title: String) = mutate(WorkspaceRepositoryLambda2(id, title, this), false)

    /** Gives the pinned tab [id] a fixed [title]; a blank one follows the page again. */
    fun renameTab(id: String, title: String) = mutate(WorkspaceRepositoryRenameTabLambda(id, title), false)

    /** Points the pinned tab [id] at the page [url] titled [title]. */
    fun replacePin(id: String, title: String, url: String) = mutate(WorkspaceRepositoryLambda22(id, title, this, url), false)

    /** Unpins the tabs [ids]; folders stay. */
    fun unpin(ids: Set<String>) = mutate(WorkspaceRepositoryLambda20(this, ids), false)

    /** Removes the entries [ids] with everything below them. */
    fun removeItems(ids: Set<String>) = mutate(WorkspaceRepositoryRemoveDescendantsLambda(ids), false)

    fun moveToContainer(ids: Set<String>, containerId: String) =
        mutate(WorkspaceRepositoryMoveToContainerLambda(ids, containerId), false)

    fun addToEssentials(sources: List<PinSource>, perContainer: Boolean, pinIds: Set<String>) =
        mutate(WorkspaceRepositorySyncEssentialsLambda(sources, perContainer, pinIds), false)

    /** Takes the essentials [ids] out of the essentials, their tabs going to [workspaceId]. */
    fun removeFromEssentials(ids: Set<String>, workspaceId: String) =
        mutate(WorkspaceRepositoryLambda23(this, ids, workspaceId), false)

    fun moveEssential(pinId: String, index: Int, perContainer: Boolean) =
        mutate(WorkspaceRepositoryExternalSyntheticLambda14(index, pinId, perContainer), false)

    fun createSplit(firstTabId: String, secondTabId: String, orientation: SplitOrientation) =
        mutate(SplitTabsUpdate(firstTabId, secondTabId, this, orientation), false)

    fun setSplitOrientation(tabId: String, orientation: SplitOrientation) =
        mutate(WorkspaceRepositorySetSplitOrientationLambda(tabId, orientation), false)

    /** Ends the splits holding any of [tabIds]. */
    fun removeSplits(tabIds: Set<String>) = mutate(WorkspaceRepositoryRemoveSplitsLambda(tabIds), false)

    /** Relabels pins with their tabs' pages (tab id to url and title). */
    fun updatePinLabels(pagesByTabId: LinkedHashMap<String, Pair<String, String>>) =
        mutate(UpdatePinLabels(pagesByTabId, this), false)

    /** Forgets the pages that pins were left on when those pages are no longer in history. */
    suspend fun forgetUnvisitedOpenPages(isVisited: suspend (List<String>) -> List<Boolean>) {
        val urls = state.value.pins.mapNotNull { it.openUrl }.distinct()
        if (urls.isEmpty()) return
        val visited = runCatching { isVisited(urls) }.getOrNull()?.takeIf { it.size == urls.size } ?: return
        val gone = urls.filterIndexed { i, _ -> !visited[i] }.toSet()
        if (gone.isEmpty()) return
        mutate({ s ->
            s.copy(pins = s.pins.map { if (it.openUrl in gone) it.copy(openUrl = null, openTitle = null) else it })
        }, false)
    }

    companion object {
        /** Essentials one container (or, shared, all of them) can hold. */
        const val MAX_ESSENTIALS = 12

        @Volatile
        var instance: WorkspaceRepository? = null
            private set

        fun get(context: Context): WorkspaceRepository = instance ?: synchronized(this) {
            instance ?: WorkspaceRepository(context.applicationContext, Unit).also { instance = it }
        }

        /** The repository if one was built already. */
        fun peek(): WorkspaceRepository? = instance

        /**
         * A pinned tab for [source]. It keeps the sync id and the title the tab had while unpinned.
         */
        fun newPin(s: WorkspaceState, source: PinSource, workspaceId: String?, parentId: String?, essential: Boolean, now: Long): PinnedItem {
            val title = s.tabTitles[source.tabId]
            return PinnedItem(
                id = s.tabSyncIds[source.tabId] ?: newId(),
                workspaceId = workspaceId,
                parentId = parentId,
                kind = PinKind.TAB,
                title = title ?: source.title,
                url = source.url,
                containerId = source.containerId,
                essential = essential,
                staticLabel = title != null,
                tabId = source.tabId,
                createdAt = now,
                updatedAt = now,
            )
        }

        /** [s] with the not yet pinned [sources] pinned at the end of [parentId] (the active workspace's top level when null). */
        fun withPins(s: WorkspaceState, sources: List<PinSource>, parentId: String?): WorkspaceState {
            val workspaceId = s.pins.firstOrNull { it.id == parentId }?.workspaceId ?: s.activeWorkspaceId
            val pinned = s.pins.mapNotNullTo(HashSet()) { it.tabId }
            val now = System.currentTimeMillis()
            val added = sources.filter { it.tabId !in pinned }.distinctBy { it.tabId }
                .map { newPin(s, it, workspaceId, parentId, false, now) }
            if (added.isEmpty()) return s
            val tabIds = added.mapNotNull { it.tabId }.toSet()
            return s.copy(
                pins = s.pins + added,
                assignments = s.assignments + tabIds.associateWith { workspaceId },
                tabTitles = s.tabTitles - tabIds,
                tabSyncIds = s.tabSyncIds - tabIds,
            )
        }

        /** The tab titles to keep once [removed] pins are gone: their fixed titles go back to their tabs. */
        fun titlesKeptFrom(s: WorkspaceState, removed: List<PinnedItem>): Map<String, String> =
            s.tabTitles + removed.filter { it.staticLabel }.mapNotNull { p -> p.tabId?.let { it to p.title } }

        /** The tab sync ids to keep once [removed] pins are gone: their tabs keep the pins' ids. */
        fun syncIdsKeptFrom(s: WorkspaceState, removed: List<PinnedItem>): Map<String, String> =
            s.tabSyncIds + removed.mapNotNull { p -> p.tabId?.let { it to p.id } }

        /** Which essentials room a pin of [containerId] takes: one per group when [perContainer], else one for all. */
        fun addToEssentialsRoomKey(s: WorkspaceState, perContainer: Boolean, containerId: String?): String? =
            if (perContainer) s.essentialsGroupOf(containerId) else null

        /** Counts a pin of [containerId] into [counts] if its room is not full; false when it is. */
        fun addToEssentialsTakeRoom(counts: MutableMap<String?, Int>, s: WorkspaceState, perContainer: Boolean, containerId: String?): Boolean {
            val key = addToEssentialsRoomKey(s, perContainer, containerId)
            val taken = counts[key] ?: 0
            if (taken >= MAX_ESSENTIALS) return false
            counts[key] = taken + 1
            return true
        }
    }
}
