package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.BrowserState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * Pairs the browser state with the sibling tabs derived from it and the workspace state.
 */
internal suspend fun siblings(state: BrowserState, workspace: WorkspaceState, incognito: Boolean) =
    Pair(state, siblingTabs(state, workspace, incognito))
