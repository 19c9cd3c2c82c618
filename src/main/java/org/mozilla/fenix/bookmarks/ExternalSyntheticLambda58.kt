/*
 * Zero-argument function that dispatches SelectAll to the held BookmarksStore and returns Unit.
 */
package org.mozilla.fenix.bookmarks

class ExternalSyntheticLambda58(
    val store: BookmarksStore,
) : () -> Any? {
    override fun invoke(): Any? {
        store.dispatch(BookmarksListMenuAction.SelectAll)
        return Unit
    }
}
