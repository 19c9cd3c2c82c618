// Stand-in for the components library's bookmarks storage: the bookmark tree, kept in memory,
// under the fixed root folders.
package mozilla.components.browser.storage.sync

import android.content.Context
import java.util.UUID
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import mozilla.components.concept.storage.BookmarksStorage

class PlacesBookmarksStorage(val context: Context) : BookmarksStorage {
    /**
     * Unlike the library, which keeps bookmarks in a Places database on disk, this stub holds the
     * whole tree in this one field, so every bookmark is lost with the instance and the context is
     * never used.
     */
    private var root = BookmarkNode(
        BookmarkNodeType.FOLDER, BookmarkRoot.Root.id, null, null, "", null, 0, 0,
        listOf(BookmarkRoot.Menu, BookmarkRoot.Toolbar, BookmarkRoot.Unfiled, BookmarkRoot.Mobile).mapIndexed { i, folder ->
            BookmarkNode(BookmarkNodeType.FOLDER, folder.id, BookmarkRoot.Root.id, i.toUInt(), folder.id, null, 0, 0, emptyList())
        },
    )

    override suspend fun getTree(guid: String, recursive: Boolean): Result<BookmarkNode?> {
        fun find(node: BookmarkNode): BookmarkNode? =
            if (node.guid == guid) node else node.children.orEmpty().firstNotNullOfOrNull(::find)
        // Without recursive, only the node's direct children come with it.
        val tree = synchronized(this) { root }
        return Result.success(find(tree)?.let { if (recursive) it else it.copy(children = it.children?.map { c -> c.copy(children = null) }) })
    }

    override suspend fun addItem(parentGuid: String, url: String, title: String, position: UInt?): String {
        val guid = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        update { node ->
            if (node.guid != parentGuid) return@update node
            val children = node.children.orEmpty()
            val at = position?.toInt()?.coerceAtMost(children.size) ?: children.size
            val item = BookmarkNode(BookmarkNodeType.ITEM, guid, parentGuid, at.toUInt(), title, url, now, now, null)
            node.copy(children = (children.take(at) + item + children.drop(at)).mapIndexed { i, c -> c.copy(position = i.toUInt()) })
        }
        return guid
    }

    override suspend fun deleteNode(guid: String): Boolean {
        var found = false
        update { node ->
            val children = node.children ?: return@update node
            val kept = children.filter { it.guid != guid }
            if (kept.size != children.size) found = true
            node.copy(children = kept.mapIndexed { i, c -> c.copy(position = i.toUInt()) })
        }
        return found
    }

    /** Rebuilds the tree with [change] applied to each folder, deepest first. */
    private fun update(change: (BookmarkNode) -> BookmarkNode) = synchronized(this) {
        fun walk(node: BookmarkNode): BookmarkNode =
            if (node.type != BookmarkNodeType.FOLDER) node else change(node.copy(children = node.children?.map(::walk)))
        root = walk(root)
    }
}
