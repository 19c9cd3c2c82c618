/*
 * Renames a tab, identified by the dialog's pin and tab ids, to the entered name, then calls
 * onDone; the dialog must be RenameTab.
 */
package org.mozilla.fenix.dejavu.home

internal class RenameTabAction(
    private val editor: TabEditor,
    private val dialog: HomeDialog,
    private val onDone: () -> Unit,
) : (String) -> Unit {
    override fun invoke(name: String) {
        editor.onRenameTab((dialog as HomeDialog.RenameTab).pinId, dialog.tabId, name)
        onDone()
    }
}
