package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.workspaces.PinnedItem

/**
 * A tab beside the selected one: an open tab (with its pin, if it has one), or a pin whose tab is
 * closed. [key] tells entries apart: the tab's id, or the closed pin's id.
 */
sealed class SiblingTab {
    abstract val key: String
    abstract val title: String
    abstract val pin: PinnedItem?

    /** Whether the page is loaded in the engine, rather than asleep or closed. */
    abstract val isAwake: Boolean

    data class Open(val tab: TabSessionState, override val title: String, override val pin: PinnedItem?) : SiblingTab() {
        override val key: String get() = tab.id
        override val isAwake: Boolean get() = tab.engineState.engineSession != null
    }

    data class Closed(override val pin: PinnedItem) : SiblingTab() {
        override val key: String get() = pin.id
        override val title: String get() = pin.title
        override val isAwake: Boolean get() = false
    }
}
