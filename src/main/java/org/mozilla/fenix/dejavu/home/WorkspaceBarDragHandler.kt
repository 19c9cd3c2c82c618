package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import org.mozilla.fenix.dejavu.workspaces.Workspace

/**
 * Drag-to-reorder for the workspaces in the bar. Long-press a tab and drag it horizontally;
 * releasing moves the workspace to the index under the finger via onMove.
 *
 * The tracked x is the absolute finger x in the bar.
 */
internal class WorkspaceBarDragHandler(
    private val haptics: HapticFeedback,
    private val lefts: SnapshotStateMap<String, Float>,
    private val cellWidth: Float,
    private val latestWorkspaces: MutableState<List<Workspace>>,
    private val drag: MutableState<WorkspaceDrag?>,
    // onMove fires only at gesture end.
    private val latestOnMove: MutableState<(workspaceId: String, toIndex: Int) -> Unit>,
) {
    suspend operator fun invoke(scope: PointerInputScope) = scope.detectDragGesturesAfterLongPress(
        onDragStart = { start ->
            val index = workspaceBarIndexAt(lefts, cellWidth, latestWorkspaces, start.x)
            val workspace = latestWorkspaces.value.getOrNull(index)
            if (workspace != null) {
                // A drag begins only when the press lands on an existing workspace. Otherwise drag
                // stays null, and onDrag and onDragEnd do nothing.
                drag.value = WorkspaceDrag(start.x, index, workspace.id)
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        },
        onDragEnd = {
            val current = drag.value
            drag.value = null
            // Look the workspace up by id in the latest list; the order may have changed
            // since the drag started.
            val from = latestWorkspaces.value.indexOfFirst { it.id == current?.workspaceId }
            if (current?.index != null && from >= 0 && from != current.index) {
                // current.index is the slot under the finger at release. No move is made when it
                // equals the workspace's current position, or when the id is no longer in the
                // list.
                latestOnMove.value(current.workspaceId, current.index)
            }
        },
        onDragCancel = { drag.value = null },
        onDrag = { change, delta ->
            val current = drag.value
            if (current != null) {
                // Consumed so that an enclosing scroll does not also act on the horizontal
                // movement.
                change.consume()
                // Deltas are summed onto the press x, so x stays the absolute finger position.
                val x = current.x + delta.x
                // The target index is recomputed on every move from the latest lefts and
                // workspaces.
                drag.value = WorkspaceDrag(
                    x,
                    workspaceBarIndexAt(lefts, cellWidth, latestWorkspaces, x),
                    current.workspaceId,
                )
            }
        },
    )
}
