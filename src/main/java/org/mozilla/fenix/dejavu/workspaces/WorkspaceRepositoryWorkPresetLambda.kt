/*
 * Returns a state transform that adds a work workspace with a folder of starter tools and a set of
 * starter essentials. It acts only when there is exactly one workspace, that workspace passes
 * isLikeNew for the default name, and there are no pins. The new workspace goes before the
 * existing one, and its id and every starter pin id are added to starters.
 */
package org.mozilla.fenix.dejavu.workspaces

import java.util.UUID
import org.mozilla.fenix.dejavu.sync.BuiltinContainer

class WorkspaceRepositoryWorkPresetLambda(
    val workspaceName: String,
    val folderTitle: String,
    val now: Long,
    val repository: WorkspaceRepository,
) : (WorkspaceState) -> WorkspaceState {

    override fun invoke(state: WorkspaceState): WorkspaceState {
        val pins = state.pins
        val workspaces = state.workspaces
        // The preset is only applied to a single untouched workspace without pins.
        val workspace = workspaces.singleOrNull()
        if (workspace == null || !workspace.isLikeNew(repository.defaultName) || pins.isNotEmpty()) {
            return state
        }
        // Workspace ids are UUIDs wrapped in braces, unlike the plain UUIDs used for pins.
        val newWorkspace = Workspace(
            "{" + UUID.randomUUID() + "}",
            workspaceName,
            BuiltinContainer.WORK.guid,
            StarterWorkspaces.WorkIcon,
            StarterWorkspaces.WorkTheme,
            now,
            now,
        )
        val folder = PinnedItem(
            UUID.randomUUID().toString(),
            newWorkspace.id,
            null,
            PinKind.FOLDER,
            folderTitle,
            createdAt = now,
            updatedAt = now,
        )
        // Tools are passed the folder and essentials are passed null, and every starter pin shares
        // the timestamp now.
        val tools = listOf(folder) + StarterWorkspaces.Tools.map { StarterWorkspaces.aroundPin(now, it, folder) }
        val starterPins = tools + StarterWorkspaces.Essentials.map { StarterWorkspaces.aroundPin(now, it, null) }
        return state.copy(
            workspaces = listOf(newWorkspace) + workspaces,
            pins = pins + starterPins,
            starters = state.starters + newWorkspace.id + starterPins.map { it.id },
        )
    }
}
