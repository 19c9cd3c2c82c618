/*
 * Function taking a Composer that re-runs RootBookmarksOverflowMenu for the held store; it ignores
 * the incoming flags and passes the stored changed value, with its lowest bit set, through
 * updateChangedFlags.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes the root bookmarks overflow menu.
class ExternalSyntheticLambda72(
    val store: BookmarksStore,
    val changed: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        RootBookmarksOverflowMenu(store, composer, updateChangedFlags)
        return Unit
    }
}
