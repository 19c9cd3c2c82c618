/*
 * Moves a workspace to a new list position; an unknown id returns the state unchanged.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryMoveWorkspaceLambda(
    private val id: String,
    private val index: Int,
) : (WorkspaceState) -> WorkspaceState {
    override fun invoke(s: WorkspaceState): WorkspaceState {
        val ordered = s.workspaces.toMutableList()
        val workspace = ordered.firstOrNull { it.id == id } ?: return s
        ordered.remove(workspace)
        // Clamped after removal: with two workspaces left, index 9 becomes 2, the end.
        ordered.add(index.coerceIn(0, ordered.size), workspace)
        return s.copy(workspaces = ordered)
    }
}
