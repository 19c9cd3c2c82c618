package org.mozilla.fenix.dejavu.sync

import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * The local side of a sync comparison: workspace state, containers, tabs
 * and forgotten ids. `tabs` is null when the local tabs are not known.
 */
internal data class LocalSpaces(
    val state: WorkspaceState,
    val containers: List<ContainerRecord>,
    val normalTabs: Boolean,
    val tabs: List<LocalTab>?,
    val forgotten: Set<String>,
)
