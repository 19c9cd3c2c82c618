package org.mozilla.fenix.dejavu.home

// Key of the row at an index, from the page's (index, line) key function.
internal class WorkspacePageItemKeyLookup(
    private val key: (Int, PinLine) -> Any,
    private val items: List<PinLine>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException for an index outside items.
     */
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
