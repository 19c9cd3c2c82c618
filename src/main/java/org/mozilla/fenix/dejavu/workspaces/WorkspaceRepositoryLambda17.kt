package org.mozilla.fenix.dejavu.workspaces

import android.view.ActionMode

public class WorkspaceRepositoryLambda17(
    private val captured: Any,
    private val classId: Byte,
) : Function1<Any, Any> {
    public override fun invoke(p1: Any): Any {
        return when (this.classId.toInt()) {
            0 -> {
                // The active workspace only changes to an id that exists in the list; an empty
                // list or unknown id returns the state unchanged.
                val workspaceId = this.captured as String
                val state = p1 as WorkspaceState
                val workspaces = state.workspaces
                if (!workspaces.isEmpty()) {
                    if (workspaces.any { it.id == workspaceId }) {
                        state.copy(activeWorkspaceId = workspaceId)
                    } else {
                        state
                    }
                } else {
                    state
                }
            }
            else -> {
                // Any other classId re-measures the toolbar's position, if one is showing.
                // The provider (Compose's AndroidTextContextMenuToolbarProvider) is internal to Compose
                // and its actionMode private, so both are reached reflectively.
                (captured.javaClass.getDeclaredField("actionMode")
                    .apply { isAccessible = true }.get(captured) as ActionMode?)?.invalidateContentRect()
                Unit
            }
        }
    }
}
