/*
 * Click handler that reports a folder click to the page callbacks unless a selection drag is
 * active.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

private class FolderClickAction(
    private val drag: SelectionDrag?,
    private val callbacks: WorkspacePageCallbacks,
    private val item: PinnedItem,
) : () -> Unit {
    override fun invoke() {
        if (drag == null) {
            callbacks.onFolderClick(item)
        }
    }
}
