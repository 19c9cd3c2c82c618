package org.mozilla.fenix.settings.search

import android.content.Context

/**
 * The menu of a search engine row: Edit for a custom engine, Delete when the engine may be
 * deleted. [onItemTapped] hears the chosen item.
 */
class SearchEngineMenu(
    val context: Context,
    val allowDeletion: Boolean,
    val isCustomSearchEngine: Boolean,
    val onItemTapped: (Item) -> Unit,
) {
    sealed class Item {
        object Edit : Item()
        object Delete : Item()
    }
}
