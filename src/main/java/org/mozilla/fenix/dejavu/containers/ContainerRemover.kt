/*
 * Removes a container from the browser by applying one removal policy. First it collects every tab
 * in the container. Then the chosen branch closes those tabs or reopens them in another container,
 * and updates the repository's binding. After any branch, the container's site data is cleared and
 * the container is dropped from the store. A null repository skips all workspace bookkeeping but
 * still closes or moves the tabs.
 */
package org.mozilla.fenix.dejavu.containers

import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.tabs.TabsUseCases
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.SilentlyClosedTabs
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/**
 * Applies a [ContainerRemoval] policy: turns container deletion into tab and
 * session consequences.
 *
 * Every branch detaches the persistence binding first and only then deletes
 * the container.
 */
class ContainerRemover(
    val components: Components,
    val repository: WorkspaceRepository?,
) {
    val store: BrowserStore = components.core.store
    val tabsUseCases: TabsUseCases = components.useCases.tabsUseCases

    /** Closes [tabs], passing the ids of all about:home tabs along to the removal. */
    fun close(tabs: ArrayList<TabSessionState>) {
        // With an empty list there is nothing to remove, so the store scan below is skipped.
        if (tabs.isEmpty()) return
        val placeholder = store.state.tabs
            .filter { it.content.url == "about:home" }
            .map { it.id }.toSet()
        tabsUseCases.removeTabs(
            tabs.map { it.id },
            placeholder,
        )
    }

    fun remove(record: ContainerRecord, removal: ContainerRemoval) {
        val contextId = record.contextId
        // Copied into an ArrayList because close() takes that type. The snapshot is taken before
        // any tab is closed or reopened.
        val tabs = store.state.tabs.filterTo(ArrayList()) { it.contextId == contextId }
        when (removal) {
            ContainerRemoval.FollowSync -> {
                // Mark the tabs as silently closed before closing them.
                repository?.replaceContainer(contextId, null)
                // Each id is flagged before close() runs, so every removal in the batch counts as
                // silent.
                tabs.forEach { SilentlyClosedTabs.add(it.id) }
                close(tabs)
            }

            ContainerRemoval.CloseTabs -> {
                // Gives the repository the ids of the tabs about to close, so it can drop them
                // along with the container before the binding is cleared.
                if (repository != null) {
                    val tabIds = tabs.map { it.id }.toSet()
                    repository.mutate(
                        { it.discardContainer(contextId, tabIds) },
                        false,
                    )
                }
                repository?.replaceContainer(contextId, null)
                close(tabs)
            }

            is ContainerRemoval.MoveTabs -> {
                // Read once before the loop. Only the tab that was selected gets a selected
                // replacement that starts loading. The other replacements are added without
                // loading.
                val selected = store.state.selectedTabId
                tabs.forEach {
                    val wasSelected = it.id == selected
                    reopenInContainer(
                        components = components,
                        tab = it,
                        contextId = removal.contextId,
                        repository = repository,
                        selected = wasSelected,
                        loadFromSession = wasSelected,
                    )
                }
                // Points the binding at the target container only after every tab has been
                // reopened there.
                repository?.replaceContainer(contextId, removal.contextId)
            }
        }
        // Runs for every policy, after the tabs are gone or moved, so no open tab still uses the
        // context whose data is cleared.
        components.core.geckoRuntime.storageController.clearDataForSessionContext(contextId)
        store.dispatch(ContainerAction.RemoveContainerAction(contextId))
    }
}
