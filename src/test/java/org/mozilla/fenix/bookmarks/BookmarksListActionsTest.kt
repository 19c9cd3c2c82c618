/*
 * Invokes the bookmarks list's menu lambdas against a BookmarksStore and checks which actions they
 * dispatch, and in what order.
 */
package org.mozilla.fenix.bookmarks

import org.junit.Assert.assertEquals
import org.junit.Test

class BookmarksListActionsTest {
    @Test
    fun `the list's menu entries dispatch their actions to the bookmarks store`() {
        val seen = mutableListOf<BookmarksAction>()
        // The middleware records each action and passes it on through next, so the store still
        // receives it.
        val store = BookmarksStore(middleware = listOf({ _, next, action -> seen += action; next(action) }))
        ExternalSyntheticLambda58(store)()
        ExternalSyntheticLambda59(store)()
        ExternalSyntheticLambda60(store, 0)()
        ExternalSyntheticLambda61(store)()
        ExternalSyntheticLambda55(store, 0)()
        ExternalSyntheticLambda56(store, 0)()
        // One action per lambda, in the same order as the calls above.
        assertEquals(
            listOf(
                BookmarksListMenuAction.SelectAll,
                BookmarksListMenuAction.MultiSelect.OpenInNormalTabsClicked,
                BookmarksListMenuAction.MultiSelect.OpenInPrivateTabsClicked,
                BookmarksListMenuAction.MultiSelect.DeleteClicked,
                CloseClicked,
                RootOverflowMenuClicked,
            ),
            seen,
        )
    }
}
