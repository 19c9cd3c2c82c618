/*
 * Page-count callback that returns the number of workspaces plus one extra page when index is
 * non-null. For example, 4 workspaces and index 2 give 5.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class WorkspaceCountLambda(val state: WorkspaceState, val index: Int?) : () -> Int {
    override fun invoke(): Int {
        return state.workspaces.size + if (index != null) 1 else 0
    }
}
