/*
 * Binds a fixed set of action targets so any row action chosen is forwarded with them.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.actions.RowAction

private class RowActionCallback(
    private val callbacks: WorkspacePageCallbacks,
    private val targets: ActionTargets,
) : (RowAction) -> Unit {
    override fun invoke(action: RowAction) {
        callbacks.onRowAction(action, targets)
    }
}
