/*
 * Turns a built-in row action press into a callback for its targets.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.actions.RowAction

private class BuiltInActionPress(
    private val drag: SelectionDrag?, private val callbacks: WorkspacePageCallbacks,
    private val action: RowAction.BuiltIn, private val targets: ActionTargets,
) : () -> Unit {
    override fun invoke() {
        // Presses made while a selection drag is active are dropped.
        if (drag == null) {
            callbacks.onRowAction(
                action,
                targets,
            )
        }
    }
}
