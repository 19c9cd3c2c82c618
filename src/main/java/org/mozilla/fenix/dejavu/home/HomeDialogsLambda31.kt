/*
 * Composable content that draws one workspace's mark with its container record.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace

class HomeDialogsLambda31(
    val workspace: Workspace,
    val containerRecord: ContainerRecord?,
    changed: Int,
) {

    @Composable
    operator fun invoke() {
        // The record may be null and is passed to WorkspaceMark unchanged.
        WorkspaceMark(workspace, containerRecord)
    }
}
