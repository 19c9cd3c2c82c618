// Stand-in for the components library's bookmarks storage: the bookmark tree, kept in memory. It
// holds the fixed root folders; nothing in the app adds bookmarks to it yet.
package mozilla.components.browser.storage.sync

import android.content.Context
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import mozilla.components.concept.storage.BookmarksStorage

class PlacesBookmarksStorage(val context: Context) : BookmarksStorage {
    private val root = BookmarkNode(
        BookmarkNodeType.FOLDER, BookmarkRoot.Root.id, null, null, "", null, 0, 0,
        listOf(BookmarkRoot.Menu, BookmarkRoot.Toolbar, BookmarkRoot.Unfiled, BookmarkRoot.Mobile).mapIndexed { i, folder ->
            BookmarkNode(BookmarkNodeType.FOLDER, folder.id, BookmarkRoot.Root.id, i.toUInt(), folder.id, null, 0, 0, emptyList())
        },
    )

    override suspend fun getTree(guid: String, recursive: Boolean): Result<BookmarkNode?> {
        fun find(node: BookmarkNode): BookmarkNode? =
            if (node.guid == guid) node else node.children.orEmpty().firstNotNullOfOrNull(::find)
        // Without recursive, only the node's direct children come with it.
        return Result.success(find(root)?.let { if (recursive) it else it.copy(children = it.children?.map { c -> c.copy(children = null) }) })
    }
}
