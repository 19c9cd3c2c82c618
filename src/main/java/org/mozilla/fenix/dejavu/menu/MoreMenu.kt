package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation

/** The built-in More menu item that stands in for [action], if any. */
fun getMenuItem(action: TabAction): MoreMenuItem? = when (action) {
    TabAction.BOOKMARK -> MoreMenuItem.BOOKMARK_PAGE
    TabAction.SHARE -> MoreMenuItem.SHARE
    // Several tab actions share one item. A non-null result here keeps entryOf from offering the
    // tab action on its own.
    TabAction.SPLIT_VIEW,
    TabAction.SYNC_PLAY,
    -> MoreMenuItem.SPLIT_VIEW
    TabAction.SPLIT_TOP_AND_BOTTOM -> MoreMenuItem.SPLIT_TOP_AND_BOTTOM
    TabAction.SPLIT_SIDE_BY_SIDE -> MoreMenuItem.SPLIT_SIDE_BY_SIDE
    TabAction.PIN_TO_TOP,
    TabAction.PIN_AS_APP,
    -> MoreMenuItem.PIN_TAB
    TabAction.IMMERSIVE -> MoreMenuItem.RESET_PINNED_URL
    TabAction.CHANGE_PINNED_URL -> MoreMenuItem.REPLACE_PINNED_URL
    TabAction.PIN_TO_ESSENTIALS,
    TabAction.BOOKMARK_ESSENTIAL,
    -> MoreMenuItem.ESSENTIAL_TAB
    else -> null
}

/**
 * Returns null for a built-in action not placed in the More menu. Otherwise it uses the covering
 * item's key, falling back to the action's own key. Custom actions keep their key.
 */
fun getMenuKey(action: RowAction): String? = when (action) {
    is RowAction.BuiltIn -> {
        val tab = action.action
        if (ActionPlace.MORE_MENU in tab.places) {
            getMenuItem(tab)?.key ?: tab.key
        } else {
            null
        }
    }
    is RowAction.Custom -> action.key
}

/** The split orientation a split menu item stands for, if it is one. */
fun getSplitWay(item: MoreMenuItem): SplitOrientation? = when (item) {
    MoreMenuItem.SPLIT_TOP_AND_BOTTOM -> SplitOrientation.TOP_AND_BOTTOM
    MoreMenuItem.SPLIT_SIDE_BY_SIDE -> SplitOrientation.SIDE_BY_SIDE
    else -> null
}

/**
 * Expands the split entry into one entry per configured [SplitOrientation] whenever no split
 * is active. With a single orientation the entry stays as it is; with none it is dropped.
 */
fun List<MoreMenuEntry>.forSplitWays(
    ways: List<SplitOrientation>,
    splitActive: Boolean,
): List<MoreMenuEntry> =
    flatMap { entry ->
        if (entry == MoreMenuEntry.BuiltIn(MoreMenuItem.SPLIT_VIEW) && !splitActive) {
            // For example, both orientations turn one split entry into a top-and-bottom entry and
            // a side-by-side entry, in list order.
            if (ways.size > 1) {
                ways.map { way ->
                    val item = when (way) {
                        SplitOrientation.TOP_AND_BOTTOM -> MoreMenuItem.SPLIT_TOP_AND_BOTTOM
                        SplitOrientation.SIDE_BY_SIDE -> MoreMenuItem.SPLIT_SIDE_BY_SIDE
                    }
                    MoreMenuEntry.BuiltIn(item)
                }
            } else {
                // A single orientation keeps the plain split entry, and an empty list drops it.
                listOf(entry).takeIf { ways.isNotEmpty() } ?: emptyList()
            }
        } else {
            // Other entries pass through unchanged, as does the split entry while a split is
            // active.
            listOf(entry)
        }
    }
