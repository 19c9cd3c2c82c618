package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositorySyncEssentialsLambda(
    private val sources: List<PinSource>,
    private val desktop: Boolean,
    private val pending: Set<String>,
) : (WorkspaceState) -> WorkspaceState {
    /**
     * Marks the pending pins as essential and adds the not yet pinned tab
     * sources as essential pins, each only while its container still has room.
     * When nothing changes the unchanged state is returned.
     */

    override fun invoke(s: WorkspaceState): WorkspaceState {
        val now = System.currentTimeMillis()

        // Essentials already taking room, counted per room
        val counts = s.essentials
            .groupingBy { WorkspaceRepository.addToEssentialsRoomKey(s, desktop, it.containerId) }
            .eachCount()
            .toMutableMap()

        // Pending pins are checked for room before new sources, both against the same counts map.
        // A flipped pin leaves its workspace and parent folder.
        val flipped = s.pins
            .filter { it.id in pending && !it.isFolder && !it.essential }
            .filter { pin -> WorkspaceRepository.addToEssentialsTakeRoom(counts, s, desktop, pin.containerId) }
            .map { it.copy(workspaceId = null, parentId = null, essential = true, updatedAt = now) }
        val openIds = s.pins.mapNotNull { it.tabId }.toSet()
        // Sources whose tab already has a pin are skipped, and only the first source per tab is
        // kept.
        val added = sources
            .filterNot { it.tabId in openIds }
            .distinctBy { it.tabId }
            .filter { src -> WorkspaceRepository.addToEssentialsTakeRoom(counts, s, desktop, src.containerId) }
            .map { WorkspaceRepository.newPin(s, it, null, null, true, now) }
        // The same state object comes back when nothing changes.
        if (flipped.isEmpty() && added.isEmpty()) return s
        val flippedIds = flipped.map { it.id }.toSet()
        // Flipped pins move to the end of the list, followed by the added pins.
        val updatedPins = s.pins.filterNot { it.id in flippedIds } + flipped + added
        // Title and sync id entries for the newly pinned tabs are removed.
        return s.copy(
            pins = updatedPins,
            tabTitles = s.tabTitles - added.mapNotNull { it.tabId }.toSet(),
            tabSyncIds = s.tabSyncIds - added.mapNotNull { it.tabId }.toSet(),
        )
    }
}
