/*
 * Sweeps away unused temporary containers: once tabs are removed, recoverable tabs are cleared or
 * a restore completes, it waits twenty seconds, then drops each container that storage reports as
 * temporary and that no tab, custom tab or undoable tab still uses. Each drop clears that
 * context's Gecko data, removes it from the store and from workspaces, and forgets it as pending.
 */
package org.mozilla.fenix.dejavu.containers

import android.content.Context
import android.os.Handler
import android.os.Looper
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.action.RestoreCompleteAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components

class TemporaryContainerMiddleware(private val context: Context) : Middleware<BrowserState, BrowserAction> {
    /**
     * Saved from the latest matching action, because the Runnable has no other way to reach the
     * store; while it is null the check does nothing.
     */
    private var store: Store<BrowserState, BrowserAction>? = null
    private val handler = Handler(Looper.getMainLooper())
    private val check = Runnable {
        val store = store ?: return@Runnable
        val storage = DejavuContainerStorage.get(context)
        val state = store.state
        // Undo history counts as in use, so a closed tab that can still be restored keeps its
        // container.
        val inUse = (state.tabs + state.customTabs).mapNotNull { it.contextId }.toSet() +
            state.undoHistory.tabs.mapNotNull { it.state.contextId }
        state.containers.keys
            .filter { storage.isTemporary(it) && it !in inUse }
            .forEach { contextId ->
                context.components.core.geckoRuntime.storageController
                    .clearDataForSessionContext(contextId)
                store.dispatch(ContainerAction.RemoveContainerAction(contextId))
                WorkspaceRepository.instance?.replaceContainer(contextId, null)
                storage.pendingTemporary.remove(contextId)
            }
    }

    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        next(action)

        if (action is TabListAction.RemoveTabAction ||
            action is TabListAction.RemoveTabsAction ||
            action is TabListAction.RemoveAllTabsAction ||
            action is TabListAction.RemoveAllNormalTabsAction ||
            action is TabListAction.RemoveAllPrivateTabsAction ||
            action is UndoAction.ClearRecoverableTabs ||
            action is RestoreCompleteAction
        ) {
            this.store = store
            // Removing before posting debounces the sweep: five closes in a row give one sweep,
            // twenty seconds after the last.
            handler.removeCallbacks(check)
            handler.postDelayed(check, 20_000)
        }
    }
}
