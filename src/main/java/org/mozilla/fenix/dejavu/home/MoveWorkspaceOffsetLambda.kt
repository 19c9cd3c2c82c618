/*
 * Callback that turns a relative position into an absolute one before moving a fixed workspace.
 * With offset 3 and argument 2, the interactor gets index 5.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.Workspace

internal class MoveWorkspaceOffsetLambda(
    val interactor: DejavuHomeInteractor,
    val workspace: Workspace,
    val offset: Int
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        interactor.onMoveWorkspace(offset + p1, workspace.id)
    }
}
