/*
 * A no-argument callback bound to one tab. Invoking it calls onSelect with that TabSessionState.
 */
package org.mozilla.fenix.dejavu.menu

import mozilla.components.browser.state.state.TabSessionState

internal class TabSelectAction(
    private val onSelect: (TabSessionState) -> Unit,
    private val tab: TabSessionState,
) : () -> Unit {
    override fun invoke() {
        onSelect(tab)
    }
}
