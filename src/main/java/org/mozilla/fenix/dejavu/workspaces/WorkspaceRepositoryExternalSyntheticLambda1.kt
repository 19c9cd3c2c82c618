/*
 * Builds a state transform that creates a folder under parentId in workspaceId, puts it at the
 * front of the pins and moves the pins listed in ids into it. Unless the depth check returns
 * early, the result is passed to WorkspaceRepository.withPins with extraPins and the new folder's
 * id.
 */
package org.mozilla.fenix.dejavu.workspaces

import java.util.UUID

class WorkspaceRepositoryExternalSyntheticLambda1(
    val parentId: String?,
    val repository: WorkspaceRepository,
    val workspaceId: String?,
    val name: String,
    val ids: Set<String>,
    val extraPins: List<PinSource>,
) : (WorkspaceState) -> WorkspaceState {

    override fun invoke(current: WorkspaceState): WorkspaceState {
        // Folders are not nested deeper than five levels.
        if (current.folderDepth(parentId) >= 5) {
            return current
        }
        val now = System.currentTimeMillis()
        val newId = UUID.randomUUID().toString()
        val trimmed = name.trim()
        // A blank name such as "   " falls back to repository.defaultName, while "  Work " becomes
        // "Work".
        val title = if (trimmed.isEmpty()) repository.defaultName else trimmed
        val folder = PinnedItem(newId, workspaceId, parentId, PinKind.FOLDER, title, createdAt = now, updatedAt = now)
        var result = current.copy(pins = listOf(folder) + current.pins)
        val pins = result.pins
        // The new folder is read back from the updated list, and the move below runs only when it
        // is found.
        val created = pins.firstOrNull { it.id == newId && it.isFolder }
        if (created != null) {
            val folderId = created.id
            // Items that would end up inside themselves or exceed the depth limit are left where they are.
            val rejected = ids.filter { id ->
                val pin = pins.firstOrNull { it.id == id }
                // This rejects the folder itself and any id whose subtree holds the folder.
                // Folders are also rejected when the depth sum exceeds 5, so depth 3 plus height 3
                // stays put.
                folderId == id ||
                    result.descendantIds(id).contains(folderId) ||
                    (pin != null && pin.isFolder &&
                        result.folderDepth(folderId) + result.folderHeight(id, emptySet()) > 5)
            }
            // Moving pins keep their order in the pin list rather than the order of ids, and ids
            // without a pin are skipped.
            val moving = pins.filter { it.id in ids && it.id !in rejected }
            if (moving.isNotEmpty()) {
                val now2 = System.currentTimeMillis()
                val targetWorkspaceId = created.workspaceId
                val movingIds = moving.map { it.id }.toSet()
                // Descendants are collected from the tree before the move, while old parent links
                // still hold.
                val descendants = movingIds.flatMap { result.descendantIds(it) }.toSet()
                val moved = moving.map {
                    // When the folder has no workspace, pins keep their own. Every moved pin also
                    // stops being essential.
                    it.copy(
                        workspaceId = targetWorkspaceId ?: it.workspaceId,
                        parentId = newId,
                        essential = false,
                        updatedAt = now2,
                    )
                }
                // Descendants of moved folders follow them into the folder's workspace.
                val rest = pins.filter { it.id !in movingIds }.map {
                    // If the target is null, or the pin is already there, it is left unchanged.
                    if (targetWorkspaceId != null && it.id in descendants && it.workspaceId != targetWorkspaceId) {
                        it.copy(workspaceId = targetWorkspaceId)
                    } else {
                        it
                    }
                }
                // Tabs of the moved pins and their descendants are gathered, and pins without a
                // tabId add nothing.
                val tabIds = (moved + rest.filter { it.id in descendants }).mapNotNull { it.tabId }
                var assignments = result.assignments
                if (targetWorkspaceId != null) {
                    // Adding the map overrides any earlier workspace these tabs had.
                    assignments = assignments + tabIds.associateWith { targetWorkspaceId }
                }
                // The new folder stays in rest at the front, and moved pins go to the end.
                result = result.copy(pins = rest + moved, assignments = assignments)
            }
        }
        return WorkspaceRepository.withPins(result, extraPins, folder.id)
    }
}
