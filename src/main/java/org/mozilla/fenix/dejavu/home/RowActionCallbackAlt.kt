/*
 * Forwards each row action it receives to the page callbacks together with the targets captured at
 * construction.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.actions.RowAction

private class RowActionCallbackAlt(
    private val callbacks: WorkspacePageCallbacks,
    private val targets: ActionTargets,
) : (RowAction) -> Unit {
    override fun invoke(action: RowAction) {
        callbacks.onRowAction(action, targets)
    }
}
