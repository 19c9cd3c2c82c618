package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

private class ThemeColorsContent(
  private val theme: WorkspaceTheme?,
  private val onChange: (WorkspaceTheme) -> Unit,
  private val onDone: () -> Unit,
  private val `$changed`: Short,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    // Re-enters ThemeColors with the captured flags widened to Int, low bit set so it runs again.
    ThemeColors(
      theme,
      onChange,
      onDone,
      composer,
      RecomposeScopeImplKt.updateChangedFlags(`$changed`.toInt() or 1),
    )
  }
}
