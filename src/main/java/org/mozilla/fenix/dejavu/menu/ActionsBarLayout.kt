package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.actions.CustomAction

/** Stored order of the actions bar's entries. */
internal object ActionsBarLayout {
    /** The default order of the actions bar. */
    val DEFAULT = listOf("new_tab", "share", "home", "refresh", "search")

    /** The earlier default, led by forward instead of new tab. */
    val OLD_DEFAULT = listOf("forward") + DEFAULT.drop(1)

    /** Earlier first-row defaults, led by back or by reader view. */
    val OLD_FIRST_ROWS = listOf<MoreMenuItem>(
        MoreMenuItem.BACK,
        MoreMenuItem.READER_VIEW,
    ).map { item ->
        listOf(item.key, "forward", "share", "refresh")
    }

    /** Whether [key] names an entry only the bar can hold: home or search. */
    fun isBarOnly(key: String) = key == MoreMenuEntry.Home.key ||
        key == MoreMenuEntry.Search.key

    /** Resolves a stored key; keys other than home and search go to [MoreMenuLayout.entryOf]. */
    fun entryOf(key: String, customActions: List<CustomAction>): MoreMenuEntry? =
        when {
            // Home and search exist only on the bar and not in the menu catalog. They are matched
            // here before the lookup falls back to the menu layout.
            key == MoreMenuEntry.Home.key -> MoreMenuEntry.Home
            key == MoreMenuEntry.Search.key -> MoreMenuEntry.Search
            else -> MoreMenuLayout.entryOf(key, customActions)
        }
}
