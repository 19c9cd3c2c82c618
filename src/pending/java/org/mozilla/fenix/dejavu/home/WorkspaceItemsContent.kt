package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

private class WorkspaceItemsContent(
  private val dialog: HomeDialog,
  private val state: WorkspaceState,
  private val editor: TabEditor,
  private val onDone: () -> Unit,
  private val targetCounts: Map<String, TabTargetCounts>,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, `$changed`: Int) {
    // Runs the content unless the composer allows skipping it.
    if (composer.shouldExecute((`$changed` and 3) != 2, `$changed` and 1)) {
      val dialog = dialog as HomeDialog.MoveToWorkspace
      val pins = dialog.targets.pins
      // Any essential pin among the targets makes the source workspace appear in the list.
      val includesEssentials = pins.any { it.essential }
      // The source workspace is only offered when essentials are being moved.
      state.workspaces
        .filter { it.id != dialog.workspaceId || includesEssentials }
        .forEach { workspace ->
          val canTake = canTake(workspace, dialog.targets)
          // Workspaces that cannot take the targets still show, but disabled.
          PickerRow(
            label = workspace.name,
            enabled = canTake,
            trailing = rememberComposableLambda(
              -1530399879,
              true,
              WorkspaceRowTrailing(canTake, workspace, targetCounts),
            ),
            onClick = remember(editor, dialog, workspace, onDone) {
              MoveToWorkspaceAction(editor, dialog, workspace, onDone)
            },
          )
        }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
