/*
 * Takes a name and asks the repository to create a split with another stored name, keeping the
 * pinned split's orientation.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.PinnedSplit

class SplitCallback(
    private val interactor: DefaultDejavuHomeInteractor,
    private val swapped: Boolean,
    private val other: String,
    private val split: PinnedSplit,
) : (String) -> Unit {
    override fun invoke(name: String) {
        // When swapped, the received name goes second instead of first.
        interactor.repository.createSplit(
            if (swapped) other else name,
            if (swapped) name else other,
            split.orientation,
        )
    }
}
