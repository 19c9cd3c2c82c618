/*
 * Drops selected tab, pin and folder ids that are no longer among the given tabs or workspace
 * pins, and clears the selection when nothing survives.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

internal class SelectionPruneEffect(
    private val tabs: List<TabSessionState>,
    private val state: WorkspaceState,
    private val selection: MutableState<Selection?>,
) {
    suspend operator fun invoke() {
        val current = selection.value ?: return
        val tabIds = tabs.map { it.id }.toSet()
        // An id selected as a pin is dropped once it has become a folder.
        val pinIds = state.pins.filterNot { it.isFolder }.map { it.id }.toSet()
        val folderIds = state.pins.filter { it.isFolder }.map { it.id }.toSet()
        val next =
            Selection(
                tabIds = current.tabIds.filter { it in tabIds }.toSet(),
                pinIds = current.pinIds.filter { it in pinIds }.toSet(),
                folderIds = current.folderIds.filter { it in folderIds }.toSet(),
            )
        // If the only selected tab has closed, size is 0, so the selection becomes null.
        selection.value = if (next.size > 0) next else null
    }
}
