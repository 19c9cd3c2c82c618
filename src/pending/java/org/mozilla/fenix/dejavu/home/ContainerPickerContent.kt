package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R

private class ContainerPickerContent(
  private val editor: TabEditor,
  private val dialog: HomeDialog,
  private val onDone: () -> Unit,
  private val showIcons: Boolean,
  private val pickable: List<PickerContainer>,
  private val attached: List<PickerContainer>,
  private val showNumbers: String?,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, `$changed`: Int) {
    // Runs the content unless the composer allows skipping it.
    if (composer.shouldExecute((`$changed` and 3) != 2, `$changed` and 1)) {
      // The no-container row is always first; its selected state follows showIcons.
      PickerRow(
        label = stringResource(R.string.dejavu_workspace_no_container),
        selected = showIcons,
        trailing = { NoContainerIcon() },
        onClick = remember(editor, dialog, onDone) {
          ContainerPickAction(editor, dialog, onDone)
        },
      )
      // The divider appears only when there are pickable rows to separate.
      if (pickable.isNotEmpty()) DialogDivider()
      ItemDialogsContainerRows(showNumbers, editor, dialog, onDone, pickable)
      PickerRow(
        label = stringResource(R.string.dejavu_container_add),
        trailing = { AddRowIcon() },
        onClick = remember(onDone, editor) {
          AddContainerAction(onDone, editor)
        },
      )
      DialogDivider()
      PickerRow(
        label = stringResource(R.string.dejavu_new_temporary_container),
        trailing = { AddRowIcon() },
        onClick = remember(editor, dialog, onDone) {
          NewTemporaryContainerAction(editor, dialog, onDone)
        },
      )
      // Attached containers are listed after the temporary-container row, not among the pickable
      // ones.
      ItemDialogsContainerRows(showNumbers, editor, dialog, onDone, attached)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
