package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

private class ItemDialogsContent(
  private val dialog: HomeDialog,
  private val state: WorkspaceState,
  private val targetCounts: Map<String, TabTargetCounts>,
  private val editor: TabEditor,
  private val onDone: () -> Unit,
  private val `$changed`: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    // Re-enters ItemDialogs with the flags captured at the first call, low bit set so the body
    // runs rather than skips.
    ItemDialogs(
      dialog,
      state,
      targetCounts,
      editor,
      onDone,
      composer,
      RecomposeScopeImplKt.updateChangedFlags(`$changed` or 1),
    )
  }
}
