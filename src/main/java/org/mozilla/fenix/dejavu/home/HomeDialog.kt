/*
 * Models, as a sealed set of data classes, the dialogs the home screen can open, each carrying the
 * ids, targets or item it needs, so a when over HomeDialog can be exhaustive.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

sealed interface HomeDialog {
    data class EditWorkspace(val workspaceId: String?) : HomeDialog
    data class MoveToWorkspace(val workspaceId: String, val targets: ActionTargets) : HomeDialog
    data class MoveToFolder(val workspaceId: String, val targets: ActionTargets) : HomeDialog
    /**
     * targets defaults to a fresh ActionTargets() when the caller passes none.
     */
    data class NewFolder(
        val workspaceId: String,
        val parentId: String?,
        val targets: ActionTargets = ActionTargets(),
    ) : HomeDialog
    data class ChangeContainer(val targets: ActionTargets) : HomeDialog
    data class DeleteItems(val targets: ActionTargets) : HomeDialog
    data class DeleteWorkspace(val workspaceId: String) : HomeDialog
    /**
     * pinId and tabId are both nullable.
     */
    data class RenameTab(
        val pinId: String?,
        val tabId: String?,
        val title: String,
    ) : HomeDialog
    data class RenameFolder(val folder: PinnedItem) : HomeDialog
}
