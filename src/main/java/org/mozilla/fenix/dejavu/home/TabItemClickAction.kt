/*
 * Reports a tab tap to the page callbacks, but only when no selection drag is in progress.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.TabSessionState

internal class TabItemClickAction(
    private val drag: SelectionDrag?,
    private val callbacks: WorkspacePageCallbacks,
    private val tab: TabSessionState,
) : () -> Unit {
    override fun invoke() {
        if (drag == null) {
            callbacks.onTabClick(tab)
        }
    }
}
