/*
 * Reports a new float value as the texture of a copy of the given theme, leaving its other fields
 * unchanged.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

private class WorkspaceThemeChangeAction(
  private val onChange: (WorkspaceTheme) -> Unit,
  private val workspaceTheme: WorkspaceTheme,
) : (Float) -> Unit {
  override fun invoke(value: Float) {
    onChange(workspaceTheme.copy(texture = value))
  }
}
