package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.TabAction

/**
 * One slot in the More menu: a built-in item, a per-tab action, search, home, or a
 * user-created custom action.
 */
sealed interface MoreMenuEntry {
    /**
     * Layouts store these keys, and MoreMenuLayout.entryOf resolves them back into entries.
     */
    val key: String

    data class BuiltIn(val item: MoreMenuItem) : MoreMenuEntry {
        override val key: String get() = item.key
    }

    data class Tab(val action: TabAction) : MoreMenuEntry {
        override val key: String get() = action.key
    }

    data object Search : MoreMenuEntry {
        override val key: String = "search"
    }

    data object Home : MoreMenuEntry {
        override val key: String = "home"
    }

    data class Custom(val action: CustomAction) : MoreMenuEntry {
        /**
         * For example, id 7 gives "custom:7". entryOf matches custom actions by this exact form.
         */
        override val key: String get() = "$PREFIX${action.id}"
    }

    companion object {
        const val PREFIX = "custom:"
    }
}
