package org.mozilla.fenix.dejavu.home

// Rows use the default (null) content type.
internal class WorkspacePageItemContentType(
    private val items: List<PinLine>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read fails fast on an out-of-range index. All rows then share the null content type.
        items[index]
        return null
    }
}
