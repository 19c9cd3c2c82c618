package org.mozilla.fenix.dejavu.workspaces

/**
 * Everything kept about workspaces: the [workspaces] in bar order, the [activeWorkspaceId], the
 * pinned tree ([pins]: folders, pinned tabs and essentials), which workspace each open tab is in
 * ([assignments], tab id to workspace id), open [splits] and [pinnedSplits], the titles given to
 * unpinned tabs ([tabTitles]) and their sync ids ([tabSyncIds]), tabs opened by a page
 * ([openedByPages]) and the untouched starter workspaces and pins ([starters]).
 */
data class WorkspaceState(
    val workspaces: List<Workspace>,
    val activeWorkspaceId: String,
    val pins: List<PinnedItem> = emptyList(),
    val assignments: Map<String, String> = emptyMap(),
    val splits: List<SplitView> = emptyList(),
    val pinnedSplits: List<PinnedSplit> = emptyList(),
    val tabTitles: Map<String, String> = emptyMap(),
    val tabSyncIds: Map<String, String> = emptyMap(),
    val openedByPages: Set<String> = emptySet(),
    val starters: Set<String> = emptySet(),
) {
    /** The active workspace, or the first one when the active id is unknown. */
    val activeWorkspace: Workspace?
        get() = workspaces.firstOrNull { it.id == activeWorkspaceId } ?: workspaces.firstOrNull()

    /** The essentials, in their order. */
    val essentials: List<PinnedItem> get() = pins.filter { it.essential }

    /** The essentials group that pins of [containerId] belong to. */
    fun essentialsGroupOf(containerId: String?): String? = containerId

    /** The essentials shown with a workspace of [containerId]: its group's when [perContainer], else all. */
    fun essentialsFor(containerId: String?, perContainer: Boolean): List<PinnedItem> =
        essentials.filter { !perContainer || essentialsGroupOf(it.containerId) == essentialsGroupOf(containerId) }

    /** The pin the tab [tabId] is open in. */
    fun pinOf(tabId: String): PinnedItem? = pins.firstOrNull { !it.isFolder && it.tabId == tabId }

    /** The workspace the tab [tabId] is in; the active one for a tab not assigned yet. */
    fun workspaceOf(tabId: String): String = assignments[tabId] ?: activeWorkspaceId

    /** The sync id of the unpinned tab [tabId], if it has one. */
    fun syncIdOf(tabId: String): String? = tabSyncIds[tabId]

    /** The split the tab [tabId] is in. */
    fun splitOf(tabId: String): SplitView? = splits.firstOrNull { tabId in it.tabIds }

    /** Whether [workspaceId] shows a synced device's tabs. */
    fun isDeviceWorkspace(workspaceId: String?): Boolean = workspaces.any { it.id == workspaceId && it.device != null }

    /** Moves the pins [pinIds] after all the other pins. */
    fun reorderPins(pinIds: Set<String>): WorkspaceState = copy(pins = pins.filter { it.id !in pinIds } + pins.filter { it.id in pinIds })

    /** Ids of every entry below [id], at any depth. */
    fun descendantIds(id: String): Set<String> {
        val found = LinkedHashSet<String>()
        var level = setOf(id)
        while (level.isNotEmpty()) {
            level = pins.filter { it.parentId in level && found.add(it.id) }.mapTo(HashSet()) { it.id }
        }
        return found
    }

    /** Ids of the folders above [id], nearest first. */
    fun ancestorIds(id: String): Set<String> {
        val found = LinkedHashSet<String>()
        var parent = pins.firstOrNull { it.id == id }?.parentId
        while (parent != null && found.add(parent)) parent = pins.firstOrNull { it.id == parent }?.parentId
        return found
    }

    /** How many folders deep [folderId] is: 0 for the top level, 1 for a top-level folder. */
    fun folderDepth(folderId: String?): Int = if (folderId == null) 0 else ancestorIds(folderId).size + 1

    /** How many folder levels [folderId] spans, itself included; [seen] guards against loops. */
    fun folderHeight(folderId: String, seen: Set<String>): Int {
        if (folderId in seen) return 0
        val below = pins.filter { it.parentId == folderId && it.isFolder }
        return 1 + (below.maxOfOrNull { folderHeight(it.id, seen + folderId) } ?: 0)
    }

    /** Moves everything kept about the tab [oldId] over to the tab [newId]. */
    fun rebindTab(oldId: String, newId: String): WorkspaceState {
        fun <V> Map<String, V>.moved() = this[oldId]?.let { (this - oldId) + (newId to it) } ?: this
        return copy(
            pins = pins.map { if (it.tabId == oldId) it.copy(tabId = newId) else it },
            assignments = assignments.moved(),
            splits = splits.map { s -> s.copy(tabIds = s.tabIds.map { if (it == oldId) newId else it }) },
            tabTitles = tabTitles.moved(),
            tabSyncIds = tabSyncIds.moved(),
            openedByPages = if (oldId in openedByPages) openedByPages - oldId + newId else openedByPages,
        )
    }

    /** Drops the pins of the container [containerId] and of the tabs [tabIds]; folders stay. */
    fun discardContainer(containerId: String, tabIds: Set<String>): WorkspaceState =
        WorkspaceRepositoryExternalSyntheticLambda10(containerId, tabIds)(this)

    /**
     * Keeps the page each closing pinned tab was on (tab id to url and title), so the pin reopens
     * there; a tab still on the pin's own page keeps nothing.
     */
    fun recordClosedPins(pages: Map<String, Pair<String, String>>): WorkspaceState = copy(
        pins = pins.map { pin ->
            val (url, title) = pin.tabId?.let(pages::get) ?: return@map pin
            if (pin.url != null && isSamePage(url, pin.url)) {
                pin.copy(openUrl = null, openTitle = null)
            } else {
                pin.copy(openUrl = url, openTitle = title)
            }
        },
    )
}
