/*
 * Selects everything that can be selected in one workspace, using the open tabs and the workspace
 * state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

class DejavuHomeKtExternalSyntheticLambda18(
    @JvmField val tabs: List<TabSessionState>,
    @JvmField val workspaceState: WorkspaceState,
    @JvmField val workspace: Workspace,
    @JvmField val selection: MutableState<Selection?>,
) : () -> Unit {

    // Selects every unpinned tab and every non-folder pin of the workspace.
    override fun invoke() {
        // A tab counts only if it is in this workspace and has no pin, because pinned tabs are
        // covered by their pins.
        val tabIds = tabs.filter { tab ->
            workspaceState.workspaceOf(tab.id) == workspace.id && workspaceState.pinOf(tab.id) == null
        }.map { it.id }.toSet()
        val pinIds = workspaceState.pins.filter { pin ->
            pin.workspaceId == workspace.id && !pin.isFolder
        }.map { it.id }.toSet()
        // Overwrites the earlier selection instead of merging with it.
        selection.value = Selection(tabIds, pinIds)
    }
}
