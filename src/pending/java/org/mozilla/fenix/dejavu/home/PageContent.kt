package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Snapshot of one page; tabsById keeps insertion order as a LinkedHashMap.
 */
data class PageContent(
    val state: WorkspaceState,
    val otherTabs: ArrayList<Tab>,
    val workspace: Workspace,
    val pinLines: ArrayList<Tab>,
    val lines: ArrayList<StackLine>,
    val lineKeys: Map<String, String>,
    val tabsById: LinkedHashMap<String, Tab>,
    val containers: Map<String, ContainerRecord>,
)
