/*
 * Replaces a tab with a copy in another container. The copy gets the same URL and title, sits
 * right after the original, and takes over the original's workspace binding. The original is then
 * closed as a silent close. Selection and loading of the copy are left to the caller.
 */
@file:JvmName("ContainerRemovalKt")

package org.mozilla.fenix.dejavu.containers

import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.SilentlyClosedTabs
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

fun reopenInContainer(
    components: Components,
    tab: TabSessionState,
    contextId: String?,
    repository: WorkspaceRepository?,
    selected: Boolean,
    loadFromSession: Boolean,
) {
    val tabsUseCases = components.useCases.tabsUseCases
    val newTabId = tabsUseCases.addTab(
        url = tab.content.url,
        selectTab = selected,
        startLoading = loadFromSession,
        title = tab.content.title,
        contextId = contextId,
        source = SessionState.Source.Internal.None,
    )
    // The original id is read before the original is removed, because it is needed for the move,
    // the rebind and the removal.
    val home = tab.id
    // Place the replacement right after the original tab.
    components.core.store.dispatch(
        TabListAction.MoveTabsAction(
            home,
            true,
            listOf(newTabId),
        ),
    )
    // Rebind before removal so the workspace entry follows the new tab instead of losing the
    // closed one.
    repository?.mutate(
        { it.rebindTab(home, newTabId) },
        false,
    )
    // The id is added before removeTab, so anything reading the set during removal already sees
    // it.
    SilentlyClosedTabs.tabIds.add(home)
    tabsUseCases.removeTab(home, emptySet())
}
