/*
 * Composes the button for one row action by handing the stored action and its onAction callback to
 * RowActionButton.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.actions.RowAction

private class WorkspacePageLambda34(
    private val action: RowAction,
    private val onAction: (RowAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        RowActionButton(action, onAction)
    }
}
