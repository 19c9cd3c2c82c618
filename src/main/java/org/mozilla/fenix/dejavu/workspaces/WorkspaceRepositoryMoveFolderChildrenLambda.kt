/*
 * Dissolves a folder: its direct children move up to the folder's own parent and take the folder's
 * place in the list, and the folder itself is dropped.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryMoveFolderChildrenLambda(private val id: String) : (WorkspaceState) -> WorkspaceState {
    override fun invoke(s: WorkspaceState): WorkspaceState {
        // An unknown id or a non-folder pin leaves the state unchanged.
        val folder = s.pins.firstOrNull { it.id == id && it.isFolder } ?: return s
        val now = System.currentTimeMillis()
        val children = s.pins
            .filter { it.parentId == id }
            .map { it.copy(parentId = folder.parentId, updatedAt = now) }
        val movedIds = children.map { it.id }.toSet()
        val updated = s.pins
            .filterNot { it.id in movedIds }
            .flatMap { pin -> if (pin.id == id) children else listOf(pin) }
        return s.copy(pins = updated)
    }
}
