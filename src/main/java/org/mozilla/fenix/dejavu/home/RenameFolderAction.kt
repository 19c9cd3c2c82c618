/*
 * Renames the folder held by a RenameFolder dialog to the entered name, then calls onDone; any
 * other dialog type fails the cast.
 */
package org.mozilla.fenix.dejavu.home

internal class RenameFolderAction(
    private val editor: TabEditor,
    private val dialog: HomeDialog,
    private val onDone: () -> Unit,
) : (String) -> Unit {
    override fun invoke(newName: String) {
        editor.onRenameFolder((dialog as HomeDialog.RenameFolder).folder.id, newName)
        onDone()
    }
}
