package org.mozilla.fenix.dejavu.sync

import java.util.LinkedHashSet
import java.util.function.UnaryOperator

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

// Moves the children of the given parents up to [newParent]'s parent.
internal class PassReparentOperator(private val parentIds: LinkedHashSet<String>, private val newParent: PinnedItem, private val applier: SpacesApplier) : UnaryOperator<PinnedItem> {
    /**
     * Children are lifted to newParent's own parent, one level above newParent, not into it. Each
     * moved copy is stamped with applier.now.
     */
    override fun apply(
        it: PinnedItem,
    ) = if (it.parentId in parentIds) it.copy(parentId = newParent.parentId, updatedAt = applier.now) else it
}
