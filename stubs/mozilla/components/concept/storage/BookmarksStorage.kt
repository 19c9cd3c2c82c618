// Stand-in for the components library's storage concept: the bookmark tree and the storage that
// hands it out.
package mozilla.components.concept.storage

enum class BookmarkNodeType { ITEM, FOLDER, SEPARATOR }

/** One bookmark, folder or separator; [children] is null when not loaded. Dates in milliseconds. */
data class BookmarkNode(
    val type: BookmarkNodeType,
    val guid: String,
    val parentGuid: String?,
    val position: UInt?,
    val title: String?,
    val url: String?,
    val dateAdded: Long,
    val lastModified: Long,
    val children: List<BookmarkNode>?,
)

interface BookmarksStorage {
    /** The subtree under [guid], with all levels when [recursive]; null when there is no such node. */
    suspend fun getTree(guid: String, recursive: Boolean = false): Result<BookmarkNode?>

    /** Adds a bookmark of [url] in the folder [parentGuid], at [position] or last; gives its guid. */
    suspend fun addItem(parentGuid: String, url: String, title: String, position: UInt?): String

    /** Removes the node [guid] with what is below it; false when there is none. */
    suspend fun deleteNode(guid: String): Boolean
}
