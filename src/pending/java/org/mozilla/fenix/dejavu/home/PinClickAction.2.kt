package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

// Name for the pin line item lambda.
private class PinClickAction(
    private val drag: SelectionDrag?, private val callbacks: WorkspacePageCallbacks,
    private val pin: PinnedItem,
) : () -> Unit {
    override fun invoke() {
        // Clicks do nothing while a selection drag is set.
        if (drag == null) {
            callbacks.onPinClick(pin)
        }
    }
}
