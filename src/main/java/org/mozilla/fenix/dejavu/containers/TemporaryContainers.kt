/*
 * Creates temporary containers and picks the container a tab should open in, substituting a fresh
 * temporary one for an id that storage does not know.
 */
package org.mozilla.fenix.dejavu.containers

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.lib.state.Store
import java.util.UUID

object TemporaryContainers {
    fun create(
        store: Store<BrowserState, BrowserAction>,
        storage: DejavuContainerStorage,
    ): String? {
        val usedNames = store.state.containers.values
            .filter { storage.showsAsTemporary(it.contextId) }
            .map { it.name }
            .toSet()
        // Takes the lowest free number among containers shown as temporary: with tmp1 and tmp3
        // taken, this yields tmp2.
        val number = generateSequence(1) { it + 1 }.first { "tmp$it" !in usedNames }
        val contextId = UUID.randomUUID().toString()
        // The id is marked pending before the dispatch, so storage records the new container as
        // temporary when it follows the store.
        storage.pendingTemporary += contextId
        store.dispatch(
            ContainerAction.AddContainerAction(
                ContainerState(
                    contextId = contextId,
                    name = "tmp$number",
                    color = ContainerColor.WHITE.acColor,
                    icon = ContainerState.Icon.CIRCLE,
                ),
            ),
        )
        return contextId
    }

    fun orReplacement(
        contextId: String?,
        store: Store<BrowserState, BrowserAction>,
        storage: DejavuContainerStorage,
        createIfMissing: Boolean,
    ): String? {
        // Until storage has loaded there is no way to tell which ids are known, so the id passes
        // through unchanged; a null or temporary id also passes through.
        val records = storage.records.value ?: return contextId
        if (contextId == null || storage.isTemporary(contextId)) return contextId
        if (records.any { it.contextId == contextId }) return contextId
        return if (createIfMissing) create(store, storage) else null
    }
}
