/*
 * Click handler that reports a pinned item tap to the page callbacks, skipped while a selection
 * drag exists.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

internal class PinItemClickAction(
    private val drag: SelectionDrag?,
    private val callbacks: WorkspacePageCallbacks,
    private val item: PinnedItem,
) : () -> Unit {
    override fun invoke() {
        if (drag == null) {
            callbacks.onPinClick(item)
        }
    }
}
