package org.mozilla.fenix.dejavu.home

// Name for the item key lambda.
private class WorkspaceItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * The key is derived from the item, not from its index.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
