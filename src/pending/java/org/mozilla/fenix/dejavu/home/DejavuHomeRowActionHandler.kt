/*
 * Adapts the shared dejavuHomeRunAction to a one-argument callback. The targets, the workspace,
 * the interactor and both state holders are fixed at construction, so the caller passes only the
 * RowAction.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** Runs a row action for the workspace with the captured targets. */
internal class DejavuHomeRowActionHandler(
    private val targets: ActionTargets,
    private val workspace: Workspace,
    private val interactor: DejavuHomeInteractor,
    private val workspaceState: WorkspaceState,
    private val dragState: MutableState<DragState?>,
    private val pendingState: MutableState<PendingState>,
) : (RowAction) -> Unit {
    override fun invoke(action: RowAction) {
        val id = workspace.id
        // The drag and pending holders are passed as MutableState rather than values, so the
        // action can write new state that the home screen then observes.
        dejavuHomeRunAction(interactor, workspaceState, dragState, pendingState, action, targets, id)
    }
}
