/*
 * Emits the workspace menu's entries in a fixed order: add, edit, move left, move right, then
 * delete for a workspace that is not the default. Each entry's action wraps its callback together
 * with the shared state. The action is remembered and keyed only on that callback, so it is
 * rebuilt when the callback changes but not when only state changes. The move entries stay visible
 * and are greyed out through their enabled flags.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuMenuItem

internal class WorkspaceMenuItems(
    private val onAdd: () -> Unit,
    private val onEdit: () -> Unit,
    private val onMoveWorkspace: (Int) -> Unit,
    private val canMoveLeft: Boolean,
    private val canMoveRight: Boolean,
    private val isDefault: Boolean,
    private val onDelete: () -> Unit,
    private val canDelete: Boolean,
    private val state: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val addWorkspace =
            stringResource(R.string.dejavu_add_workspace)

        DejavuMenuItem(
            addWorkspace,
            remember(onAdd) { AddWorkspaceAction(onAdd, state) },
        )

        val workspaceEdit =
            stringResource(R.string.dejavu_workspace_edit)

        DejavuMenuItem(
            workspaceEdit,
            remember(onEdit) { EditWorkspaceAction(onEdit, state) },
        )

        val workspaceMoveLeft =
            stringResource(R.string.dejavu_workspace_move_left)

        // Both move actions are keyed on the same onMoveWorkspace and differ only in the action
        // class that wraps it.
        DejavuMenuItem(
            workspaceMoveLeft,
            remember(onMoveWorkspace) { MoveLeftAction(state, onMoveWorkspace) },
            enabled = canMoveLeft,
        )

        val workspaceMoveRight =
            stringResource(R.string.dejavu_workspace_move_right)

        DejavuMenuItem(
            workspaceMoveRight,
            remember(onMoveWorkspace) { MoveRightAction(state, onMoveWorkspace) },
            enabled = canMoveRight,
        )

        // The default workspace shows no delete entry at all, while any other workspace shows one
        // that is disabled when canDelete is false.
        if (!isDefault) {

            val workspaceDelete =
                stringResource(R.string.dejavu_workspace_delete)

            DejavuMenuItem(
                workspaceDelete,
                remember(onDelete) { DeleteWorkspaceAction(onDelete, state) },
                enabled = canDelete,
            )
        }
    }
}
