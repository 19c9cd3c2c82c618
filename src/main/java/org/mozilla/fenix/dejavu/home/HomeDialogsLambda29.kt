/*
 * Moves the dialog's target tabs into the chosen workspace, then calls the completion callback.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.Workspace

class HomeDialogsLambda29(
    val tabEditor: TabEditor,
    val homeDialog: HomeDialog,
    val workspace: Workspace,
    val onDone: Function0<*>,
) : () -> Unit {

    override fun invoke() {
        // This cast requires homeDialog to be HomeDialog.MoveToWorkspace.
        val targets = (homeDialog as HomeDialog.MoveToWorkspace).targets
        val id = workspace.id
        tabEditor.onMoveToWorkspace(id, targets)
        onDone.invoke()
    }
}
