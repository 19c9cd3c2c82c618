/*
 * Immutable bundle of a workspace state and workspace with its other tabs, pin and tab lines, line
 * keys, tabs by id and a container map.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal data class PageContent(
    val state: WorkspaceState,
    val otherTabs: List<TabSessionState>,
    val workspace: Workspace,
    val pinLines: List<PinLine>,
    val lines: List<TabLine>,
    val lineKeys: Map<String, String>,
    val tabsById: Map<String, TabSessionState>,
    val containers: Map<String, ContainerRecord>,
)
