/*
 * Stores an optional workspace, a required container record and a click callback as a composable
 * lambda that draws WorkspaceRow with them.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace

private class WorkspaceRowComposable(
    private val workspace: Workspace?,
    private val record: ContainerRecord,
    private val onAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WorkspaceRow(
            workspace = workspace,
            record = record,
            onClick = onAction,
        )
    }
}
