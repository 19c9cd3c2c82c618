/*
 * Click handler that passes the id of the pinned entry's item to onSelect.
 */
package org.mozilla.fenix.dejavu.home

class HomeDialogsLambda34(
    val onSelect: (String) -> Unit,
    val entry: PinnedEntry,
) : () -> Unit {

    override fun invoke() {
        val id = entry.item.id
        onSelect(id)
    }
}
