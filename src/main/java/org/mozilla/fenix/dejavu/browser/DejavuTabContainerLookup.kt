/*
 * Finds a tab by id and returns its context id, the container stored under it, and its private
 * flag.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.ContainerState

internal class DejavuTabContainerLookup(
    private val tabId: String,
) : (BrowserState) -> Triple<String?, ContainerState?, Boolean>? {
    override fun invoke(state: BrowserState): Triple<String?, ContainerState?, Boolean>? {
        // Null when tabOrShown finds no tab; the container is null when none matches.
        val tab = state.tabOrShown(tabId) ?: return null
        return Triple(tab.contextId, state.containers[tab.contextId], tab.content.private)
    }
}
