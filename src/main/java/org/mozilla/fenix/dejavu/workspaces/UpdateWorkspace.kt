package org.mozilla.fenix.dejavu.workspaces

// Updates a workspace. Device-bound workspaces only take the new theme; all others also take the
// name (a blank name keeps the old one), container and device.
internal class UpdateWorkspace(
    private val workspaceId: String,
    private val theme: WorkspaceTheme,
    private val repository: WorkspaceRepository,
    private val name: String,
    private val containerId: String?,
    private val device: SyncedDevice?,
) : ((WorkspaceState) -> WorkspaceState) {

    override fun invoke(current: WorkspaceState): WorkspaceState {
        val nextWorkspaces = current.workspaces.map { workspace ->
            when {
                // This case must stay before the general id match, or device-bound workspaces
                // would also take the name, container and device.
                workspace.id == workspaceId && workspace.device != null ->
                    workspace.copy(theme = theme, updatedAt = System.currentTimeMillis())
                workspace.id == workspaceId ->
                    workspace.copy(
                        name = name.trim().ifEmpty { workspace.name },
                        containerId = containerId,
                        device = device,
                        theme = theme,
                        updatedAt = System.currentTimeMillis(),
                    )
                else -> workspace
            }
        }

        return current.copy(workspaces = nextWorkspaces)
    }
}
