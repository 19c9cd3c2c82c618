package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

/**
 * The default option is selected when theme is null, and choosing it passes null.
 */
internal fun ThemeChoiceLambda(
    function: (WorkspaceTheme?) -> Unit,
    theme: WorkspaceTheme?,
): @Composable LazyItemScope.() -> Unit = {
    ThemeChoice(null, theme == null, { function(null) })
}
