/*
 * Composes a section divider. It passes its enabled flag, its click and long-click handlers and
 * its two modifiers to SectionDivider, unchanged and in that order, on every composition.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class WorkspacePageLambda35(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val modifier: Modifier,
    private val contentModifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        SectionDivider(
            enabled,
            onClick,
            onLongClick,
            modifier,
            contentModifier,
        )
    }
}
