/*
 * Applies a picked list of colors as a new theme, keeping the current opacity and texture, or
 * using 0.35 and 0.0 when there is no theme yet.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

internal class ThemeColorPickAction(
  private val onChange: (WorkspaceTheme) -> Unit,
  private val colors: List<Int>,
  private val theme: WorkspaceTheme?,
) : () -> Unit {
  override fun invoke() {
    onChange(
      WorkspaceTheme(
        colors,
        theme?.opacity ?: 0.35F,
        theme?.texture ?: 0.0F,
      ),
    )
  }
}
