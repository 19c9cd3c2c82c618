package org.mozilla.fenix.dejavu.bookmarks

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import mozilla.components.concept.storage.BookmarksStorage

@Suppress("TooManyFunctions")
object BookmarksFile {

    /**
     * Writes the whole bookmark tree to [uri] in Netscape format.
     * Returns the number of bookmarks written, or null on failure.
     */
    suspend fun export(
        storage: BookmarksStorage,
        context: Context,
        uri: Uri,
        rootTitles: Map<String, String>,
    ): Int? = withContext(Dispatchers.IO) {
        runCatching {
            val root = checkNotNull(storage.getTree(BookmarkRoot.Root.id, recursive = true).getOrThrow())
            checkNotNull(context.contentResolver.openOutputStream(uri)).bufferedWriter().use { writer ->
                writer.write(html(root, rootTitles))
            }
            bookmarkCount(root)
        }.getOrNull()
    }

    fun html(root: BookmarkNode, rootTitles: Map<String, String>): String {
        val out = StringBuilder()
        out.append(
            """
            <!DOCTYPE NETSCAPE-Bookmark-file-1>
            <!-- This is an automatically generated file.
                 It will be read and overwritten.
                 DO NOT EDIT! -->
            <META HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8">
            <TITLE>Bookmarks</TITLE>
            <H1>Bookmarks</H1>
            <DL><p>
            """.trimIndent(),
        ).append('\n')
        val children = root.children.orEmpty()
        val mobile = children.filter { it.guid == BookmarkRoot.Mobile.id }
        val other = children.filterNot { it.guid == BookmarkRoot.Mobile.id }
        // Mobile's own contents flow in bare at the top, without a folder header.
        mobile.flatMap { it.children.orEmpty() }.forEach { appendNode(out, it, "    ") }
        other.filter { it.children.orEmpty().isNotEmpty() }.forEach { node ->
            val name = node.title?.let(rootTitles::get) ?: node.title.orEmpty()
            val extra = when (node.guid) {
                BookmarkRoot.Toolbar.id -> " PERSONAL_TOOLBAR_FOLDER=\"true\""
                BookmarkRoot.Unfiled.id -> " UNFILED_BOOKMARKS_FOLDER=\"true\""
                else -> ""
            }
            appendFolder(out, node, name, "    ", extra)
        }
        out.append("</DL><p>").append('\n')
        return out.toString()
    }

    fun appendNode(out: StringBuilder, node: BookmarkNode, indent: String) {
        when (node.type) {
            BookmarkNodeType.ITEM -> {
                val url = node.url ?: return
                val title = node.title?.takeIf { it.isNotBlank() } ?: url
                out.append(
                    "$indent<DT><A HREF=\"${escape(url)}\"${dates(node)}>${escape(title)}</A>",
                ).append('\n')
            }
            BookmarkNodeType.FOLDER -> appendFolder(out, node, node.title.orEmpty(), indent, "")
            BookmarkNodeType.SEPARATOR -> out.append("$indent<HR>").append('\n')
        }
    }

    fun appendFolder(
        out: StringBuilder,
        node: BookmarkNode,
        name: String,
        indent: String,
        extra: String,
    ) {
        out.append("$indent<DT><H3${dates(node)}$extra>${escape(name)}</H3>").append('\n')
        out.append("$indent<DL><p>").append('\n')
        node.children.orEmpty().forEach { appendNode(out, it, "$indent    ") }
        out.append("$indent</DL><p>").append('\n')
    }

    /** Emits ADD_DATE/LAST_MODIFIED in seconds, skipping dates that are not positive. */
    fun dates(node: BookmarkNode): String {
        return listOf("ADD_DATE" to node.dateAdded, "LAST_MODIFIED" to node.lastModified)
            .filter { it.second > 0L }
            .joinToString("") { (attr, millis) -> """ $attr="${millis / 1_000L}"""" }
    }

    fun escape(value: String): String {
        val sb = StringBuilder()
        for (c in value) {
            when (c) {
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '&' -> sb.append("&amp;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&#39;")
                '\n', '\r' -> sb.append(' ')
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    fun bookmarkCount(node: BookmarkNode): Int = when (node.type) {
        BookmarkNodeType.ITEM -> if (node.url != null) 1 else 0
        BookmarkNodeType.FOLDER -> node.children.orEmpty().sumOf(::bookmarkCount)
        BookmarkNodeType.SEPARATOR -> 0
    }
}
