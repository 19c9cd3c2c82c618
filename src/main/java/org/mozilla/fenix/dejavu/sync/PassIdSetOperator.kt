package org.mozilla.fenix.dejavu.sync

import java.util.LinkedHashSet
import java.util.function.UnaryOperator

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

// Moves the items with the given ids into the workspace [workspaceId].
internal class PassIdSetOperator(private val workspaceId: String, private val ids: LinkedHashSet<String>) : UnaryOperator<PinnedItem> {
    /**
     * Items whose id is not in ids come back as the same instance.
     */
    override fun apply(
        it: PinnedItem,
    ) = if (it.id in ids) it.copy(workspaceId = workspaceId) else it
}
