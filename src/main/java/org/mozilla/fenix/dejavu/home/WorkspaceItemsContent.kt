/*
 * Lists the workspaces that a move-to-workspace dialog can send its targets to, with one picker
 * row per workspace. A workspace that cannot take the targets is still shown, but muted. Each
 * row's tap handler is remembered, keyed on editor, dialog, workspace and onDone.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class WorkspaceItemsContent(
  private val dialog: HomeDialog,
  private val state: WorkspaceState,
  private val editor: TabEditor,
  private val onDone: () -> Unit,
  private val targetCounts: Map<String, TabTargetCounts>,
) {
  @Composable
  operator fun invoke() {
      // The cast throws unless dialog is HomeDialog.MoveToWorkspace.
      val dialog = dialog as HomeDialog.MoveToWorkspace
      val pins = dialog.targets.pins
      // With workspaces A (the source), B and C and no essential pin, only B and C get rows; a
      // single essential pin brings A back.
      val includesEssentials = pins.any { it.essential }
      // The source workspace is only offered when essentials are being moved.
      state.workspaces
        .filter { it.id != dialog.workspaceId || includesEssentials }
        .forEach { workspace ->
          val canTake = canTake(workspace, dialog.targets)
          PickerRow(
            title = workspace.name,
            muted = !canTake,
            trailing = WorkspaceRowTrailing(canTake, workspace, targetCounts),
            onTap = remember(editor, dialog, workspace, onDone) {
              HomeDialogsLambda29(editor, dialog, workspace, onDone)
            },
          )
        }
  }
}
