/*
 * Click handler for a tab line item that reports the tab to the page callbacks.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.TabSessionState

// Name for the tab line item lambda

private class TabClickAction(
    private val drag: SelectionDrag?,
    private val callbacks: WorkspacePageCallbacks,
    private val half: TabSessionState,
) : () -> Unit {
    override fun invoke() {
        // The click is ignored during a selection drag.
        if (drag == null) {
            callbacks.onTabClick(half)
        }
    }
}
