/*
 * Wraps reorder as a one-argument function bound to a fixed order list.
 */
package org.mozilla.fenix.dejavu.sync

import kotlin.jvm.functions.Function1

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

// Reorders a list after [order].
internal class PassReorderFunction(private val order: ArrayList<String>) : Function1<MutableList<String>, List<String>> {
    /**
     * Every call reuses the same captured order and returns what reorder gives back.
     */
    override fun invoke(
        it: MutableList<String>,
    ) = reorder(it, order)
}
