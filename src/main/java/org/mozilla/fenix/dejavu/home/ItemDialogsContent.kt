/*
 * Holds the dialog, workspace state, container map, editor and onDone from one ItemDialogs call,
 * so a later invoke renders ItemDialogs again with exactly those values.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

private class ItemDialogsContent(
  private val dialog: HomeDialog,
  private val state: WorkspaceState,
  private val containersById: Map<String, ContainerRecord>,
  private val editor: TabEditor,
  private val onDone: () -> Unit,
  private val `$changed`: Int,
) {
  @Composable
  operator fun invoke() {
    // Re-enters ItemDialogs with the arguments captured at the first call.
    ItemDialogs(dialog, state, containersById, editor, onDone)
  }
}
