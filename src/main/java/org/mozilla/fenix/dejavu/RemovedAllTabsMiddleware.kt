package org.mozilla.fenix.dejavu

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Store
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepositoryLambda16
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * When all (normal) tabs are removed, forgets the synced copies of the
 * unpinned normal tabs and lets the workspace repository update the pins bound
 * to the pinned ones, before the removal itself goes through.
 */
class RemovedAllTabsMiddleware(private val forgetTabs: (List<String?>) -> Unit) : (Store<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {

    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        val repo = WorkspaceRepository.instance
        // Applies only to the two remove-all actions, and not at all while no repository exists.
        if (repo != null && (action is TabListAction.RemoveAllTabsAction || action is TabListAction.RemoveAllNormalTabsAction)) {
            // Read the tabs while they are still in the state.
            val current = repo.state.value
            // Private tabs are excluded even for RemoveAllTabsAction.
            val normalTabs = store.state.tabs.filterNot { it.content.private }
            // A tab counts as pinned when the workspace state has a pin for its id.
            val (pinned, unpinned) = normalTabs.partition { current.pinOf(it.id) != null }
            // Sync ids may be null, and those nulls are passed on in the list.
            forgetTabs(unpinned.map { current.syncIdOf(it.id) })
            // The set collapses duplicates when several tabs resolve to the same pin.
            val pinIds = pinned.mapNotNull { current.pinOf(it.id)?.id }.toHashSet()
            repo.mutate({ WorkspaceRepositoryLambda16(pinIds, 0)(it) as WorkspaceState }, false)
        }
        // Forwarded last, after the reads and updates above.
        next(action)
    }
}
