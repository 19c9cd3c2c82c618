package org.mozilla.fenix.dejavu.history

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.lib.state.Store
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/**
 * Remembers non-private tabs' workspace, pin and container origins as they
 * close, and on undo restores a tab into its container and into its pin or
 * workspace.
 */
class ClosedTabOriginsMiddleware(
    private val origins: ClosedTabOrigins,
    private val isTemporary: (String) -> Boolean,
    private val newTemporary: (Store<BrowserState, BrowserAction>) -> String?,
    private val repository: () -> WorkspaceRepository? = WorkspaceRepository.Companion::peek,
    private val now: () -> Long = System::currentTimeMillis,
) : Function3<Store<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction, Unit> {

    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        // Origins are recorded before the action passes on; with no repository yet nothing is
        // remembered, but the action still proceeds.
        if (action is UndoAction.AddRecoverableTabs) {
            val tabs = action.tabs
            repository()?.state?.value?.let { workspaces ->
                val closed = now()
                origins.record(
                    tabs.filterNot { it.state.private }.associate { tab ->
                        val pin = workspaces.pinOf(tab.state.id)
                        val tabContext = tab.state.contextId
                        tab.state.id to ClosedTabOrigin(
                            closedAt = closed,
                            workspaceId = pin?.workspaceId ?: workspaces.workspaceOf(tab.state.id),
                            pinId = pin?.id,
                            containerId = tabContext,
                            temporary = tabContext != null && isTemporary(tabContext),
                        )
                    },
                )
            }
            next(action)
        } else if (action is TabListAction.RestoreAction) {
            // Re-attach the container the tab had at close time.
            val tabs = action.tabs.map { tab ->
                val origin = if (tab.state.private) {
                    null
                } else {
                    // Only peeked here; the origin is consumed after the restore, when the
                    // workspace is applied.
                    origins.originOf(tab.state.id)
                }
                if (origin == null) return@map tab
                var containerId = origin.containerId
                if (containerId != null && containerId !in store.state.containers) {
                    // Recreate the exact thing: only a temporary container may
                    // be replaced by a fresh one; a vanished permanent one is
                    // restored uncontained rather than replaced by a new kind.
                    containerId = if (origin.temporary) newTemporary(store) else null
                }
                // If no container survives and none can be minted, the tab is restored uncontained.
                if (containerId == tab.state.contextId) return@map tab
                RecoverableTab(
                    engineSessionState = tab.engineSessionState,
                    state = tab.state.copy(contextId = containerId),
                )
            }
            // Selection and restore location pass through; only each tab's container may differ.
            next(
                TabListAction.RestoreAction(
                    tabs = tabs,
                    selectedTabId = action.selectedTabId,
                    restoreLocation = action.restoreLocation,
                ),
            )
            // The original list suffices for ids, since the copies differ only in contextId.
            action.tabs.let { restored ->
                repository()?.let { repo ->
                    restored.filterNot { it.state.private }.forEach { tab ->
                        val tabId = tab.state.id
                        // Consume the tab's remembered origin and restore its
                        // workspace membership.
                        val origin = origins.take(tabId) ?: return@forEach
                        val workspaceId = origin.workspaceId
                        val workspaces = repo.state.value
                        // The remembered pin may have been deleted by another
                        // action between close and undo; the tab still belongs
                        // to the workspace then, just unpinned. Folders are not
                        // tabs and are never re-anchored.
                        val pin = origin.pinId
                            ?.let { id -> workspaces.pins.firstOrNull { it.id == id && !it.isFolder } }
                        // The pin can be re-anchored to this tab only if no
                        // other live tab holds it.
                        val pinSlotVacant = pin?.tabId?.let { pinnedId ->
                            pinnedId == tabId ||
                                store.state.findTab(pinnedId) == null
                        } ?: true
                        // A pin counts as free when it has no tab, already holds this tab, or
                        // holds a tab no longer open. Failing that, fall back to the workspace,
                        // and only if it still exists; otherwise no workspace change is made.
                        when {
                            pin != null && pinSlotVacant ->
                                repo.attachPinned(pin.id, tabId)
                            workspaces.workspaces.any { it.id == workspaceId } ->
                                repo.assignTab(tabId = tabId, workspaceId = workspaceId)
                        }
                    }
                }
            }
        } else {
            // Every other action passes through untouched.
            next(action)
        }
    }
}
