package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace

class HomeDialogsLambda31(
    val workspace: Workspace,
    val containerRecord: ContainerRecord?,
    changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * Re-enters WorkspaceMark with the same workspace and record when this call is recomposed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(9)
        WorkspaceMark(workspace, containerRecord, composer, updatedFlags)
    }
}
