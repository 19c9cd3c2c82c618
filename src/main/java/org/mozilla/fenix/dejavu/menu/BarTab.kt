package org.mozilla.fenix.dejavu.menu

import mozilla.components.browser.state.state.TabSessionState

/** A tab together with the menu state the bar shows for it. */
internal class BarTab(
    val tab: TabSessionState,
    val state: MoreMenuState,
)
