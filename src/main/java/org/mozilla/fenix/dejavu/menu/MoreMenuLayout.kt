package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.TabAction

object MoreMenuLayout {

    /**
     * Every key is resolved through entryOf, and keys that match nothing resolve to null.
     */
    val DEFAULT: List<List<String>> = listOf(
        // Page actions
        listOf(
            "back",
            "forward",
            "refresh",
            TabAction.CLOSE.key,
        ),
        // View actions
        listOf(
            "reader_view",
            "find_in_page",
            "desktop_site",
            "translate",
        ),
        // Extensions (full row)
        listOf("extensions"),
        // Workspace actions
        listOf(
            "bookmark_page",
            "pin_tab",
            "essential_tab",
            "save_as_pdf",
        ),
        // Advanced actions
        listOf(
            TabAction.SLEEP.key,
            TabAction.COPY_LINK.key,
            "open_in_app",
            "split_view",
        ),
    )

    /**
     * Lookup order decides ties: a built-in item wins over a tab action or custom action with the
     * same key. Unknown keys give null.
     */
    fun entryOf(key: String, customActions: List<CustomAction>): MoreMenuEntry? {
        val item = MoreMenuItem.entries.firstOrNull { it.key == key }
        if (item != null) {
            return MoreMenuEntry.BuiltIn(item)
        }
        // Tab actions that a built-in item already covers are not offered on their own.
        val action = TabAction.entries.firstOrNull { it.key == key }
            ?.takeIf { ActionPlace.MORE_MENU in it.places && getMenuItem(it) == null }
        if (action != null) {
            return MoreMenuEntry.Tab(action)
        }
        return customActions
            .firstOrNull { "${MoreMenuEntry.PREFIX}${it.id}" == key }
            ?.let { MoreMenuEntry.Custom(it) }
    }

    /** Whether the entry for [key] takes a whole row to itself. */
    fun isFullRow(key: String): Boolean = key == "extensions"

    /**
     * Puts every full-row key on its own row, packs the remaining keys of each row into rows of
     * at most four, and drops empty rows.
     */
    fun normalized(
        rows: List<List<String>>,
    ): List<List<String>> = rows
        .flatMap { row ->
            val (ownRows, packed) = row.partition { isFullRow(it) }
            // Example: ["a","extensions","b","c","d","e"] gives ["extensions"], ["a","b","c","d"],
            // ["e"]. Full-row keys come before the packed keys from their row.
            ownRows.map { listOf(it) } + packed.chunked(4)
        }
        .filter { it.isNotEmpty() }
}
