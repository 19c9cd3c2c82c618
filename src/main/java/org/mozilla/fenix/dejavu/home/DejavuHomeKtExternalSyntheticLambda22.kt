package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

class DejavuHomeKtExternalSyntheticLambda22(
    @JvmField val workspaceState: WorkspaceState,
) : (Int) -> String {

    // Pages past the last workspace belong to the private workspace.
    override fun invoke(page: Int): String {
        // getOrNull maps any page outside the workspace list, negative ones included, to "private"
        // instead of throwing.
        return workspaceState.workspaces.getOrNull(page)?.id ?: "private"
    }
}
