/*
 * Creates a folder from a name typed in a move-to-folder dialog, passing null where the new-folder
 * path passes parentId, then calls onDone.
 */
package org.mozilla.fenix.dejavu.home

internal class CreateFolderInWorkspaceAction(
    private val editor: TabEditor,
    private val dialog: HomeDialog,
    private val onDone: () -> Unit,
) : (String) -> Unit {
    override fun invoke(name: String) {
        editor.onCreateFolder(
            (dialog as HomeDialog.MoveToFolder).workspaceId, null, name, dialog.targets,
        )
        onDone()
    }
}
