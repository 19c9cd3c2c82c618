/*
 * Function taking a Composer that re-runs BookmarkSortOverflowMenu with the held expanded flag,
 * dismiss callback and store, ignoring the incoming flags and passing the stored changed value
 * with its lowest bit set through updateChangedFlags.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes the bookmark sort overflow menu.
class ExternalSyntheticLambda78(
    val expanded: Boolean,
    val onDismissRequest: () -> Unit,
    val store: BookmarksStore,
    val changed: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        BookmarkSortOverflowMenu(expanded, onDismissRequest, store, composer, updateChangedFlags)
        return Unit
    }
}
