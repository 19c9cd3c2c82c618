package org.mozilla.fenix.dejavu.sync

import java.util.ArrayList

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Apply result: the applied and failed entries plus the tab operations.
 */
class ApplyResult(
    state: WorkspaceState,
    val applied: ArrayList<SpacesRecord>,
    val failed: ArrayList<SpacesRecord>,
    val tabOps: ArrayList<TabOp>
)
