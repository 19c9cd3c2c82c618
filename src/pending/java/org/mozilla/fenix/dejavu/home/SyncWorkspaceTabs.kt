/*
 * Folds the open tabs into the last workspace in the repository, then stores each open tab's URL
 * and title in that workspace. Both steps go through repository.mutate with false and replace only
 * the last list entry. Tabs that are expected but not yet open still count as open. Tabs that are
 * no longer open are dropped only after restore completes.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

private suspend fun syncWorkspaceTabs(
        repository: WorkspaceRepository,
        tabs: MutableState<List<TabSessionState>>,
        restoreComplete: MutableState<Boolean>) {

    // Open tabs
    val tabIds = tabs.value.map { it.id }.toSet()
    val complete = restoreComplete.value

    // Use expected tabs for current workspace until they're all open
    repository.expectedTabs.removeAll(tabIds)
    // Expected ids that are already open were just removed, so open {a,b} with expected {c} gives
    // {a,b,c}.
    val actualTabs = tabIds + repository.expectedTabs
    repository.mutate({ oldWorkspaces: List<Workspace>? ->
        val currentWorkspace = oldWorkspaces?.last()
        if (currentWorkspace != null) {
            var newTabs = currentWorkspace.tabs + actualTabs

            // Remove previously open tabs that are no longer open.
            if (complete) {
                // Stored {a,x} plus actual {a,b} gives {a,x,b}, which this filters to {a,b}.
                // Before restore completes, x would be kept.
                newTabs = newTabs.filter {
                    actualTabs.contains(it)
                }.toSet()
            }

            val newWorkspace = currentWorkspace.copy(tabs = newTabs, expectedTabs = actualTabs)
            if (currentWorkspace != newWorkspace) {
                // lastUpdate changes only when the new workspace differs from the current one, so
                // syncs that change nothing leave it alone.
                repository.lastUpdate = System.currentTimeMillis()
                oldWorkspaces.dropLast(1) + newWorkspace
            } else {
                oldWorkspaces
            }
        } else {
            oldWorkspaces
        }
    }, false)

    // Save url, title
    val urlAndTitle = tabs.value.associate { tab ->
        tab.id to Pair(tab.content.url, tab.content.title)
    }
    repository.mutate({ workspaces ->
        val currentWorkspace = workspaces?.last()
        if (currentWorkspace != null) {
            // Map addition lets the current URL and title replace the stored ones for each tab id,
            // while entries for tabs that are not open are kept.
            val newWorkspace = currentWorkspace.copy(tabUrlAndTitle =
            currentWorkspace.tabUrlAndTitle + urlAndTitle)
            if (currentWorkspace != newWorkspace) {
                repository.lastUpdate = System.currentTimeMillis()
                workspaces?.dropLast(1).orEmpty() + newWorkspace
            } else {
                workspaces
            }
        } else {
            workspaces
        }
    }, false)
}
