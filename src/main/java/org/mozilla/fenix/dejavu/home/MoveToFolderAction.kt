/*
 * Moves a move-to-folder dialog's targets into the chosen folder of its workspace, then calls
 * onDone; a null folderId is passed through unchanged.
 */
package org.mozilla.fenix.dejavu.home

internal class MoveToFolderAction(
    private val editor: TabEditor,
    private val dialog: HomeDialog,
    private val onDone: () -> Unit,
) : (String?) -> Unit {
    override fun invoke(folderId: String?) {
        editor.onMoveToFolder((dialog as HomeDialog.MoveToFolder).workspaceId, folderId, dialog.targets)
        onDone()
    }
}
