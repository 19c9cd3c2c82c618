/*
 * Turns a name typed into a new-folder dialog into a folder under that dialog's workspace and
 * parent for its targets, then calls onDone.
 */
package org.mozilla.fenix.dejavu.home

internal class CreateFolderAction(
    private val editor: TabEditor,
    private val dialog: HomeDialog,
    private val onDone: () -> Unit,
) : (String) -> Unit {
    override fun invoke(name: String) {
        // The cast throws unless dialog is HomeDialog.NewFolder.
        editor.onCreateFolder((dialog as HomeDialog.NewFolder).workspaceId, dialog.parentId, name, dialog.targets)
        onDone()
    }
}
