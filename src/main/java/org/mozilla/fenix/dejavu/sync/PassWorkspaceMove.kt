package org.mozilla.fenix.dejavu.sync

import java.util.function.UnaryOperator

import org.mozilla.fenix.dejavu.workspaces.PinnedItem

// Moves the items of the workspace [workspaceId] into the workspace [targetWorkspaceId].
internal class PassWorkspaceMove(private val workspaceId: String, private val targetWorkspaceId: String, private val applier: SpacesApplier) : UnaryOperator<PinnedItem> {
    /**
     * Only items in workspaceId move, each stamped with applier.now. All other items come back
     * unchanged.
     */
    override fun apply(
        p: PinnedItem,
    ) = if (p.workspaceId == workspaceId) p.copy(workspaceId = targetWorkspaceId, updatedAt = applier.now) else p
}
