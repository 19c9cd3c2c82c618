package org.mozilla.fenix.dejavu.home

// Name for the contentType lambda.
private class WorkspaceItemLookup(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]

        // Every item shares one content type, null, whatever the item is.
        return null
    }

}
