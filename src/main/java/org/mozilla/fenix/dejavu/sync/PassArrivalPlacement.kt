/*
 * Wraps placeArrivals so it can be passed where a function over a mutable string list is expected.
 */
package org.mozilla.fenix.dejavu.sync

import kotlin.jvm.functions.Function1

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

// Places the pass's arrivals into a list.
internal class PassArrivalPlacement(private val sorted: ArrayList<String>, private val pass: SpacesApplier.Pass) : Function1<MutableList<String>, List<String>> {
    /**
     * Reads pass.arrivals on each call and passes it with the captured sorted list.
     */
    override fun invoke(
        it: MutableList<String>,
    ) = placeArrivals(it, sorted, pass.arrivals)
}
