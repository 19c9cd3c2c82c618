/*
 * Supplies the item key for a TabLine list entry and ignores the index.
 */
package org.mozilla.fenix.dejavu.home

private class WorkspacePageLambda4 : Function2<Int, TabLine, Any?> {
    override fun invoke(
        index: Int,
        item: TabLine,
    ): Any? = item.key
}
