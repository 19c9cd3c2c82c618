/*
 * Zero-argument function that dispatches MultiSelect.DeleteClicked to the held BookmarksStore and
 * returns Unit.
 */
package org.mozilla.fenix.bookmarks

class ExternalSyntheticLambda61(
    val store: BookmarksStore,
) : () -> Any? {
    override fun invoke(): Any? {
        store.dispatch(BookmarksListMenuAction.MultiSelect.DeleteClicked)
        return Unit
    }
}
