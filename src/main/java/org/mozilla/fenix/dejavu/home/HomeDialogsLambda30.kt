package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace

/**
 * Shows the workspace mark when [showMark] is set, else the "no container" icon.
 */
class HomeDialogsLambda30(
    val showMark: Boolean,
    val workspace: Workspace,
    val containers: Map<String, ContainerRecord>,
) {

    @Composable
    operator fun invoke() {
        if (showMark) {
            // A workspace with no container id, or an id missing from the map, is drawn with a
            // null record.
            WorkspaceMark(workspace, workspace.containerId?.let { containers[it] })
        } else {
            PickerIcon(R.drawable.dejavu_ic_no_container_24)
        }
    }
}
