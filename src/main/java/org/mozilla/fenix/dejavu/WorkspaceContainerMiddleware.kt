/*
 * Rewrites each AddTabAction so the new tab opens in a container before the action reaches the
 * rest of the chain; all other actions pass through unchanged. A tab first inherits its parent's
 * container, and only standalone, non-private tabs from an external or user source go on to the
 * container choice. That choice comes from the one-shot chooser pick in NewTabContainerChoice, the
 * external-link settings or the active workspace. The resolved container is applied only if the
 * store already knows it. The code shares state through the singletons WorkspaceRepository and
 * DejavuSettings and the mutable NewTabContainerChoice.choice.
 */
package org.mozilla.fenix.dejavu

import android.content.Context
import android.os.SystemClock
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.SessionState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.TemporaryContainers
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.userSources
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

/**
 * Middleware that gives newly added tabs a container: the parent tab's, the one picked
 * in the new-tab chooser, the one configured for external links, or the active
 * workspace's.
 *
 * Anything with an explicit `contextId` is left untouched, as is private browsing.
 */
class WorkspaceContainerMiddleware(
    private val context: Context,
) : Middleware<BrowserState, BrowserAction> {

    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        if (action !is TabListAction.AddTabAction) {
            next(action)
            return
        }

        val originalTab = action.tab

        // Tab was opened from another tab (e.g. a link); keep that tab's container.
        originalTab.parentId?.let { parentId ->
            val parent = store.state.findTab(parentId)
            val inherited = parent?.contextId
            // If the parent has no container, the tab still has a parentId, so the standalone
            // check below sends it on unchanged.
            if (inherited != null && originalTab.contextId == null && !originalTab.content.private) {
                next(action.copy(tab = originalTab.copy(contextId = inherited)))
                return
            }
        }

        // Only brand-new, standalone tabs without an explicit container reach the picker.
        val standaloneNewTab = originalTab.contextId == null &&
            !originalTab.content.private &&
            originalTab.parentId == null &&
            originalTab.engineState.engineSession == null

        // A tab with a parent, an explicit contextId, private content or an existing engine
        // session is never given a container here.
        if (!standaloneNewTab) {
            next(action)
            return
        }

        val source = originalTab.source
        val fromExternal = source is SessionState.Source.External
        val dejavuSource = source in userSources
        val isExternal = fromExternal || dejavuSource

        // Tabs from any source other than External or userSources are passed through without a
        // container.
        if (!isExternal) {
            next(action)
            return
        }

        val pick = if (dejavuSource) {
            // Came from a Dejavu surface, so honor the chooser Dejavu just popped up.
            NewTabContainerChoice.choice?.let { choice ->
                // A choice is used once; an expired one is dropped.
                NewTabContainerChoice.choice = null
                // The choice is cleared before the expiry check, so an expired choice is discarded
                // rather than kept. expiresAt is compared on the elapsedRealtime clock.
                if (SystemClock.elapsedRealtime() >= choice.expiresAt) null else choice
            }?.pick
        } else {
            null
        }
        val repo = WorkspaceRepository.instance
        val settings = DejavuSettings.instance
        val workspaceState = repo?.state?.value
        var workspace = workspaceState?.activeWorkspace

        // A matching configured workspace replaces the active one for this tab. As side effects,
        // the tab is assigned to that workspace and the workspace is selected, even if no
        // container is applied later.
        if (source is SessionState.Source.External) {
            val configured = settings?.externalLinkWorkspaceId?.value?.let { id ->
                if (settings != null && repo != null) {
                    workspaceState?.workspaces?.firstOrNull { it.id == id }
                } else {
                    null
                }
            }

            if (configured != null) {
                workspace = configured
                repo?.assignTab(originalTab.id, configured.id)
                repo?.selectWorkspace(configured.id)
            }
        }
        // External tabs ignore the chooser pick and use the configured external-link container.
        // Tabs from user sources use the pick.
        val target = if (source is SessionState.Source.External) {
            settings?.externalLinkContainer?.value
        } else {
            pick
        }

        val containerStorage = DejavuContainerStorage.get(context)
        val exclusive = settings?.temporaryContainersByDefault?.value == true

        val contextId = when (target) {
            ContainerPick.NoContainer -> null
            ContainerPick.Temporary -> TemporaryContainers.create(store, containerStorage)
            is ContainerPick.Container -> target.contextId
            // With no explicit target, the workspace's container goes through orReplacement.
            // Without one, a fresh temporary container is made only when temporary containers are
            // the default.
            null -> workspace
                ?.containerId
                ?.let { TemporaryContainers.orReplacement(it, store, containerStorage, exclusive) }
                ?: if (exclusive) {
                    TemporaryContainers.create(store, containerStorage)
                } else {
                    null
                }
        }
        // An id missing from store.state.containers is dropped, so the tab is added with no
        // container instead of pointing at an unknown one.
        if (contextId != null && contextId in store.state.containers) {
            next(action.copy(tab = originalTab.copy(contextId = contextId)))
        } else {
            next(action)
        }
    }
}
