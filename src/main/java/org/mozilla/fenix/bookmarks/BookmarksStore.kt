package org.mozilla.fenix.bookmarks

import mozilla.components.lib.state.Action
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/** The bookmarks screen's state; what its actions lead to is up to the store's middleware. */
class BookmarksState : State

/** What the bookmarks screen dispatches. */
interface BookmarksAction : Action

data object AddFolderClicked : BookmarksAction
data object CloseClicked : BookmarksAction
data object RootOverflowMenuClicked : BookmarksAction

/** Actions of the bookmarks list's menus: select all, the multi-select menu and the sort menu. */
sealed class BookmarksListMenuAction : BookmarksAction {
    data object SelectAll : BookmarksListMenuAction()

    sealed class MultiSelect : BookmarksListMenuAction() {
        data object OpenInNormalTabsClicked : MultiSelect()
        data object OpenInPrivateTabsClicked : MultiSelect()
        data object DeleteClicked : MultiSelect()
        data object ShareClicked : MultiSelect()
    }
}

/** The bookmarks screen's store. */
class BookmarksStore(
    initialState: BookmarksState = BookmarksState(),
    middleware: List<Middleware<BookmarksState, BookmarksAction>> = emptyList(),
) : Store<BookmarksState, BookmarksAction>(initialState, { state, _ -> state }, middleware)
