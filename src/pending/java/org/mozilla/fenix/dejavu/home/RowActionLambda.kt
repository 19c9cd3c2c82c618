/*
 * Callback for a row action applied to a set of targets in one workspace. It hands the action and
 * targets to runAction, together with the captured interactor, the workspace state, both shared
 * Compose states and the workspace id.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class RowActionLambda(
    val workspace: Workspace,
    val interactor: DejavuHomeInteractor,
    val workspaceState: WorkspaceState,
    val state1: MutableState<Any?>,
    val state2: MutableState<Any?>
) : (RowAction, ActionTargets) -> Unit {

    override fun invoke(p1: RowAction, p2: ActionTargets) {
        runAction(interactor, workspaceState, state1, state2, p1, p2, workspace.id)
    }
}
