/*
 * Takes one state and returns a new one. Every workspace and pin whose containerId equals
 * oldContainerId gets newContainerId, where null leaves it without a container. All other state is
 * kept as it is.
 */
package org.mozilla.fenix.dejavu.workspaces

// Moves every workspace of one container to another container.
internal class MoveContainerUpdate(
    private val oldContainerId: String,
    private val newContainerId: String?,
    private val repository: WorkspaceRepository,
) : ((WorkspaceState) -> WorkspaceState) {

    override fun invoke(current: WorkspaceState): WorkspaceState {
        // The time is read once, so every workspace and pin moved by this call gets the same
        // updatedAt.
        val now = System.currentTimeMillis()
        val nextWorkspaces = current.workspaces.map { workspace ->
            if (workspace.containerId == oldContainerId) {
                workspace.copy(containerId = newContainerId, updatedAt = now)
            } else {
                workspace
            }
        }
        // Pins of the container move with it.
        val nextPins = current.pins.map { pin ->
            if (pin.containerId == oldContainerId) {
                pin.copy(containerId = newContainerId, updatedAt = now)
            } else {
                pin
            }
        }

        return current.copy(workspaces = nextWorkspaces, pins = nextPins)
    }
}
