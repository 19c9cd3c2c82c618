package org.mozilla.fenix.dejavu.sync

import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * The result of mirroring: the resulting workspace state and the
 * operations to apply to local tabs.
 */
internal class MirrorResult(
    val state: WorkspaceState,
    val tabOps: ArrayList<Pair<String, TabOp>>,
)
