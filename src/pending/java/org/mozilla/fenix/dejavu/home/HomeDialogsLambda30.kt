package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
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
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            if (showMark) {
                // Each branch has its own group key, so switching showMark replaces that group
                // instead of reusing the other branch's slots.
                composer.startReplaceGroup(-1064905622)
                val workspace = this.workspace
                val containerId = workspace.containerId
                // A workspace with no container id, or an id missing from the map, is drawn with a
                // null record.
                val record = if (containerId != null) containers[containerId] else null
                WorkspaceMark(workspace, record, composer, 8)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1064774399)
                PickerIcon(R.drawable.dejavu_ic_no_container_24, 0, composer)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
