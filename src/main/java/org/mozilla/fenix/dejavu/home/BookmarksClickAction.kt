/*
 * Zero-argument callback that forwards a bookmarks button click to the interactor.
 */
package org.mozilla.fenix.dejavu.home

internal class BookmarksClickAction(private val interactor: DejavuHomeInteractor) : () -> Unit {
    override fun invoke() {
        interactor.onBookmarksClick()
    }
}
