/*
 * Builds a new workspace, puts it first in the list, makes it active, and returns that state
 * paired with the new id.
 */
package org.mozilla.fenix.dejavu.workspaces

import java.util.UUID

class WorkspaceRepositoryAddWorkspaceLambda(
    private val repository: WorkspaceRepository,
    private val name: String,
    private val icon: String,
    private val theme: WorkspaceTheme,
) : (WorkspaceState) -> Pair<WorkspaceState, String> {
    override fun invoke(s: WorkspaceState): Pair<WorkspaceState, String> {
        val now = System.currentTimeMillis()
        // Braces wrap the random UUID.
        val id = "{${UUID.randomUUID()}}"
        // A name that is blank after trimming falls back to the repository's default name.
        val workspace = Workspace(
            id = id,
            name = name.trim().ifEmpty { repository.defaultName },
            icon = icon,
            theme = theme,
            createdAt = now,
            updatedAt = now,
        )
        return s.copy(
            workspaces = listOf(workspace) + s.workspaces,
            activeWorkspaceId = id,
        ) to id
    }
}
