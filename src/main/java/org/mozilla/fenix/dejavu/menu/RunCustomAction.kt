/*
 * Runs a Custom entry's action through the tab commands, using the workspace state captured at
 * construction.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class RunCustomAction(
    private val actions: MenuActions,
    private val entry: MoreMenuEntry,
    private val state: WorkspaceState,
) : () -> Unit {
    override fun invoke() = actions.commands.runCustomAction(
        (entry as MoreMenuEntry.Custom).action,
        state,
    )
}
