/*
 * Renders a workspace header by passing every captured value straight to WorkspaceHeader. All
 * inputs are fixed when the instance is built, so the header only sees changed flags or callbacks
 * once a new instance is created. The caller computes the derived values, such as the container
 * record, dimming and selection emptiness, before constructing this class.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace

private class WorkspaceHeaderContent(
    private val workspace: Workspace,
    private val record: ContainerRecord?,
    private val isHighlighted: Boolean,
    private val isDimmed: Boolean,
    private val canMoveLeft: Boolean,
    private val canMoveRight: Boolean,
    private val selectionEmpty: Boolean,
    private val canEdit: Boolean,
    private val canDelete: Boolean,
    private val onOpenClipboard: () -> Unit,
    private val onReopenClosedTab: () -> Unit,
    private val onNewFolder: () -> Unit,
    private val onNewWorkspace: () -> Unit,
    private val onEditWorkspace: () -> Unit,
    private val onDeleteWorkspace: () -> Unit,
    private val onMoveWorkspace: (Int) -> Unit,
    private val reopenTap: Modifier,

    private val modifier1: Modifier,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Two arguments differ from the field names: record is passed as container, and modifier1
        // is passed as modifier.
        WorkspaceHeader(
            workspace = workspace,
            container = record,
            isHighlighted = isHighlighted,
            isDimmed = isDimmed,
            canMoveLeft = canMoveLeft,
            canMoveRight = canMoveRight,
            selectionEmpty = selectionEmpty,
            canEdit = canEdit,
            canDelete = canDelete,
            onOpenClipboard = onOpenClipboard,
            onReopenClosedTab = onReopenClosedTab,
            onNewFolder = onNewFolder,
            onNewWorkspace = onNewWorkspace,
            onEditWorkspace = onEditWorkspace,
            onDeleteWorkspace = onDeleteWorkspace,
            onMoveWorkspace = onMoveWorkspace,
            reopenTap = reopenTap,
            modifier = modifier1,
        )
    }
}
