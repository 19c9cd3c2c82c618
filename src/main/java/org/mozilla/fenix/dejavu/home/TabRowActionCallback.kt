/*
 * Passes any row action chosen for a tab row on with the targets fixed at construction.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.actions.RowAction

private class TabRowActionCallback(
    private val callbacks: WorkspacePageCallbacks,
    private val targets: ActionTargets,
) : (RowAction) -> Unit {
    override fun invoke(action: RowAction) {
        callbacks.onRowAction(action, targets)
    }
}
