/*
 * Deletes the captured targets through the editor, then calls onDone.
 */
package org.mozilla.fenix.dejavu.home

internal class DeleteItemsAction(
    private val editor: TabEditor,
    private val targets: ActionTargets,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        editor.onDeleteItems(targets)
        onDone()
    }
}
