/*
 * Renders a container picker as a fixed sequence of rows: a "no container" row, the pickable
 * containers, an add row, a divider, a new temporary container row, and then the attached
 * containers. Each fixed row's tap handler is wrapped in remember, keyed on the values it
 * captures, so the same handler object is reused across recompositions until one of those values
 * changes.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.NoContainerIcon

internal class ContainerPickerContent(
  private val editor: TabEditor,
  private val dialog: HomeDialog,
  private val onDone: () -> Unit,
  private val showIcons: Boolean,
  private val pickable: List<ContainerRecord>,
  private val attached: List<ContainerRecord>,
  private val showNumbers: String?,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
      PickerRow(
        title = stringResource(R.string.dejavu_workspace_no_container),
        emphasized = showIcons,
        trailing = { NoContainerIcon() },
        onTap = remember(editor, dialog, onDone) {
          HomeDialogsKtLambda12(editor, dialog, onDone)
        },
      )
      // The divider appears only when pickable containers follow, so an empty pickable list puts
      // the add row directly under the no-container row.
      if (pickable.isNotEmpty()) DialogDivider()
      ItemDialogsContainerRows(showNumbers, editor, dialog, onDone, pickable)
      PickerRow(
        title = stringResource(R.string.dejavu_container_add),
        trailing = { AddRowIcon() },
        onTap = remember(onDone, editor) {
          HomeDialogsKtLambda13(onDone, editor)
        },
      )
      DialogDivider()
      PickerRow(
        title = stringResource(R.string.dejavu_new_temporary_container),
        trailing = { AddRowIcon() },
        onTap = remember(editor, dialog, onDone) {
          HomeDialogsKtLambda14(editor, dialog, onDone)
        },
      )
      // Attached containers come after the temporary container row and have no divider of their
      // own before them.
      ItemDialogsContainerRows(showNumbers, editor, dialog, onDone, attached)
  }
}
