package org.mozilla.fenix.dejavu.workspaces

// Removes a workspace and moves its pins and tab assignments to the neighbour (the previous
// workspace, or the next one if it was the first). The last remaining workspace and workspaces
// bound to a device are left unchanged.
internal class RemoveWorkspaceUpdate(
    private val workspaceId: String,
    private val repository: WorkspaceRepository,
) : ((WorkspaceState) -> WorkspaceState) {

    override fun invoke(current: WorkspaceState): WorkspaceState {
        val activeId = current.activeWorkspaceId
        val workspaces = current.workspaces

        val index = workspaces.indexOfFirst { it.id == workspaceId }
        // An unknown id changes nothing. Refusing to remove the last workspace also guarantees
        // that index 1 exists below.
        if (index == -1 || workspaces.size == 1) return current
        val target = workspaces[index]
        if (target.device != null) return current // device-bound workspaces are exempt

        // Index 1 is used only when the first workspace goes. For example, removing index 0 of [a,
        // b, c] hands everything to b, and removing index 2 also hands it to b.
        val neighbourIndex = if (index > 0) index - 1 else 1
        val neighbourId = workspaces[neighbourIndex].id

        val nextWorkspaces = workspaces.filter { it.id != workspaceId }
        val nextPins = current.pins.map { pin ->
            if (pin.workspaceId == workspaceId) {
                pin.copy(workspaceId = neighbourId, updatedAt = System.currentTimeMillis())
            } else {
                pin
            }
        }
        val nextAssignments = current.assignments.mapValues { (_, id) ->
            if (id == workspaceId) neighbourId else id
        }

        return current.copy(
            workspaces = nextWorkspaces,
            pins = nextPins,
            activeWorkspaceId = if (activeId == workspaceId) neighbourId else activeId,
            assignments = nextAssignments,
        )
    }
}
