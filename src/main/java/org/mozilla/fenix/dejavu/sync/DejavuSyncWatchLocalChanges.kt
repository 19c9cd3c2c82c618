/*
 * Sends local workspace, container and normal-tab changes to the current sync source's service in
 * the background. Each time the on-and-signed-in flag turns true, a new combined watch starts.
 * collectLatest cancels that watch when the flag turns false. A failure inside the service is
 * logged, and later changes are still sent.
 */
package org.mozilla.fenix.dejavu.sync

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.normalTabs
import mozilla.components.lib.state.ext.flow
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.application

/**
 * Watches local workspaces, containers and tabs while sync is on and signed in,
 * skipping the first combined value and debouncing further changes.
 */
fun watchLocalChanges(context: Context) {
    // The scope is not stored, so nothing here cancels it, and each call starts its own watcher.
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch {
        val repo = WorkspaceRepository.get(context)
        val containers = DejavuContainerStorage.get(context)
        // distinctUntilChanged stops other status updates, such as syncing or lastSynced, from
        // restarting the inner watch.
        DejavuSync._status.map { it.isOn && it.signedIn }.distinctUntilChanged()
            .collectLatest { enabled ->
                if (enabled) {
                    val flow = context.application.components.core.store.flow()
                    // drop(1) skips the values already present when watching starts, so only later
                    // edits are sent. debounce(3_000) turns a burst of edits within 3 seconds into
                    // one call with the latest triple.
                    combine(
                        repo.state,
                        containers.records,
                        flow.map { it.normalTabs }.distinctUntilChanged()
                    ) { workspaces, containers, normal ->
                        Triple(workspaces, containers, normal)
                    }.drop(1).debounce(3_000).collect { (workspaces, containers, normalTabs) ->
                        try {
                            // The status is read fresh on each change, so a source switched
                            // meanwhile is used, and a null source or service skips the send.
                            DejavuSync._status.value.source?.service?.onLocalChange(
                                workspaces,
                                containers,
                                normalTabs
                            )
                        } catch (ex: Exception) {
                            // Catching here keeps the collect running, so a failed send does not
                            // stop later syncs.
                            Log.e("DejavuSync", "Failed to sync local changes", ex)
                        }
                    }
                }
            }
    }
}
