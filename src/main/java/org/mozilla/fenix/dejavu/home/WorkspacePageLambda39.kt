/*
 * Composes the selection mark by passing the stored selected flag to SelectionMark.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

private class WorkspacePageLambda39(
    private val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        SelectionMark(selected)
    }
}
