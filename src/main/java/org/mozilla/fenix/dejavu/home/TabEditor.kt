package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.ContainerPick

/**
 * Edits made from the Stack: changing containers, creating, renaming and filling folders,
 * moving items between workspaces, renaming tabs and deleting items.
 */
interface TabEditor {
    fun onChangeContainer(targets: ActionTargets, pick: ContainerPick)
    /**
     * The caller supplies the workspace and the parent folder (null: top level); targets are the items placed in it.
     */
    fun onCreateFolder(workspaceId: String, parentId: String?, name: String, targets: ActionTargets)
    fun onDeleteItems(targets: ActionTargets)
    /**
     * Takes no targets, unlike the other item edits.
     */
    fun onManageContainers()
    fun onMoveToFolder(workspaceId: String, folderId: String?, targets: ActionTargets)
    fun onMoveToWorkspace(workspaceId: String, targets: ActionTargets)
    fun onRenameFolder(folderId: String, newName: String)
    fun onRenameTab(pinId: String?, tabId: String?, title: String)
}
