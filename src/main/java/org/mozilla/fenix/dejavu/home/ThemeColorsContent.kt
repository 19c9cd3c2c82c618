/*
 * Stores a possibly null theme together with its change and done callbacks, so that a later invoke
 * renders ThemeColors with exactly those values.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

private class ThemeColorsContent(
  private val theme: WorkspaceTheme?,
  private val onChange: (WorkspaceTheme) -> Unit,
  private val onDone: () -> Unit,
  private val `$changed`: Short,
) {
  @Composable
  operator fun invoke() {
    // Re-enters ThemeColors with the captured arguments.
    ThemeColors(theme, onChange, onDone)
  }
}
