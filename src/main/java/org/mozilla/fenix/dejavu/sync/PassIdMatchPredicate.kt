package org.mozilla.fenix.dejavu.sync

import kotlin.jvm.functions.Function1

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

// Matches the item with the same id as [target].
internal class PassIdMatchPredicate(private val target: PinnedItem) : Function1<PinnedItem, Boolean> {
    /**
     * Only ids are compared, so an edited copy of target still matches.
     */
    override fun invoke(it: PinnedItem) = it.id == target.id
}
