package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.workspaces.PinnedItem

/**
 * A tab beside the selected one: an open tab (with its pin, if it has one), or a pin whose tab is
 * closed. [key] tells entries apart: the tab's id, or the closed pin's id.
 */
sealed class SiblingTab {
    abstract val key: String

    data class Open(val tab: TabSessionState, val title: String, val pin: PinnedItem?) : SiblingTab() {
        override val key: String get() = tab.id
    }

    data class Closed(val pin: PinnedItem) : SiblingTab() {
        override val key: String get() = pin.id
    }
}
