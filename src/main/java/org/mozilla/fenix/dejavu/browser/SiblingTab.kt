package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.home.isAwake
import org.mozilla.fenix.dejavu.home.label
import org.mozilla.fenix.dejavu.workspaces.PinnedItem

/**
 * One entry among the selected tab's siblings: an open tab, or a pin whose page is closed.
 */
sealed interface SiblingTab {

    val key: String

    val title: String

    /** The pin backing this entry, absent for unpinned tabs. */
    val pin: PinnedItem?

    /** Whether its page is alive in the engine. A closed pin has no page. */
    val isAwake: Boolean

    data class Open(
        val tab: TabSessionState,
        override val title: String,
        override val pin: PinnedItem?
    ) : SiblingTab {

        /**
         * An open entry's key is its tab id, which the split pairing in siblingTabs relies on.
         */
        override val key: String get() = tab.id

        override val isAwake: Boolean get() = tab.isAwake
    }

    data class Closed(override val pin: PinnedItem) : SiblingTab {

        override val title: String get() = pin.label(null)

        /**
         * Example: pin id "Work/A" gives "dejavu-pin-work_a". The result is cut to 64 characters.
         */
        override val key: String
            get() = ("dejavu-pin-" + pin.id.lowercase().replace(KEY_UNSAFE, "_")).take(64)

        override val isAwake: Boolean get() = false
    }

    companion object {

        /**
         * Applied after lowercasing, so it matches anything but letters a-z, digits, underscore
         * and hyphen.
         */
        val KEY_UNSAFE = Regex("[^a-z0-9_-]")
    }
}
