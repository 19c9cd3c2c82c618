package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace

/**
 * One dot's content for the dots row: captures this dot's data and handlers and re-invokes
 * [WorkspaceDot] with them.
 */
internal class DejavuHomeWorkspaceDotContent(
    private val workspace: Workspace,
    private val record: ContainerRecord?,
    private val selected: Boolean,
    private val isDefault: Boolean,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    /**
     * Each call passes the same captured values, so the dot changes only when a new instance is
     * built with new data.
     */
    @Composable
    override fun invoke() = WorkspaceDot(workspace, record, selected, isDefault, onClick, modifier)
}
