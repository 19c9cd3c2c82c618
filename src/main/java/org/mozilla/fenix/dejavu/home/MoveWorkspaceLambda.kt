/*
 * Callback that takes a workspace id and a target index, marks the workspaces tip as done, then
 * asks the interactor to move the workspace, passing the index first.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips

internal class MoveWorkspaceLambda(val interactor: DejavuHomeInteractor) : (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) {
        Tips.done(Tip.WORKSPACES)
        interactor.onMoveWorkspace(p2, p1)
    }
}
