/*
 * Reports an opacity change as a copy of the held theme with only its opacity replaced.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

@Suppress("NOTHING_TO_INLINE")
class ThemeOpacityLambda(
    val onChange: (WorkspaceTheme) -> Unit,
    val theme: WorkspaceTheme,
) : (Float) -> Unit {
    override operator fun invoke(p1: Float) = onChange(theme.copy(opacity = p1))
}
