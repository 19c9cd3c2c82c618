/*
 * Reassigns the given pins to one container, stamping the update time only on pins that actually
 * move.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryMoveToContainerLambda(
    private val ids: Set<String>,
    private val containerId: String,
) : (WorkspaceState) -> WorkspaceState {
    override fun invoke(s: WorkspaceState): WorkspaceState {
        val now = System.currentTimeMillis()
        return s.copy(
            pins = s.pins.map {
                // Folders are skipped, and pins already in the container keep their timestamp.
                if (it.id in ids && !it.isFolder && it.containerId != containerId) {
                    it.copy(containerId = containerId, updatedAt = now)
                } else {
                    it
                }
            },
        )
    }
}
