package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.ContainerPick

/**
 * Edits made from the Stack: changing containers, creating, renaming and filling folders,
 * moving items between workspaces, renaming tabs and deleting items.
 */
interface TabEditor {
    fun onChangeContainer(targets: ActionTargets, pick: ContainerPick)
    /**
     * The caller supplies the new folder's id; targets are the items placed in it.
     */
    fun onCreateFolder(folderId: String, name: String, workspaceId: String, targets: ActionTargets)
    fun onDeleteItems(targets: ActionTargets)
    /**
     * Takes no targets, unlike the other item edits.
     */
    fun onManageContainers()
    fun onMoveToFolder(folderId: String, workspaceId: String, targets: ActionTargets)
    fun onMoveToWorkspace(workspaceId: String, targets: ActionTargets)
    fun onRenameFolder(folderId: String, newName: String)
    fun onRenameTab(tabId: String, url: String, title: String)
}
