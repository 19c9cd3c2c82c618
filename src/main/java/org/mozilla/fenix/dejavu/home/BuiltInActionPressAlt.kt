/*
 * Forwards a built-in row action and its targets to the page callbacks when pressed.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.actions.RowAction

private class BuiltInActionPressAlt(
    private val drag: SelectionDrag?,
    private val callbacks: WorkspacePageCallbacks,
    private val action: RowAction.BuiltIn,
    private val targets: ActionTargets,
) : () -> Unit {
    override fun invoke() {
        // Nothing is forwarded while a drag is active.
        if (drag == null) {
            callbacks.onRowAction(action, targets)
        }
    }
}
