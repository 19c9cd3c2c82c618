/*
 * Supplies the current workspace state on demand, reading it from the context's
 * WorkspaceRepository each time it is invoked.
 */
package org.mozilla.fenix.dejavu

import android.content.Context
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

class DejavuTabsLambda0(private val context: Context) : () -> WorkspaceState {
    override operator fun invoke(): WorkspaceState = WorkspaceRepository.get(context).state.value
}
