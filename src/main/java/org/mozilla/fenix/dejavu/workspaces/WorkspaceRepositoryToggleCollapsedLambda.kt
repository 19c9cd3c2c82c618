package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryToggleCollapsedLambda(private val id: String) : (WorkspaceState) -> WorkspaceState {
    /**
     * This flips the flag on any pin with this id, folder or not.
     */
    override fun invoke(s: WorkspaceState) = s.copy(
        // the update time is left as it was
        pins = s.pins.map { if (it.id == id) it.copy(collapsed = !it.collapsed) else it },
    )
}
