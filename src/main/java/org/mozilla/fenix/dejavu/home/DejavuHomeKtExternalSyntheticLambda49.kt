package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.Workspace

public class DejavuHomeKtExternalSyntheticLambda49(
    @JvmField public val workspaces: List<Workspace>,
    @JvmField public val onSelect: (Int) -> Unit,
    @JvmField public val workspace: Workspace,
    @JvmField public val dragState: MutableState<WorkspaceDrag?>,
) : Function0<Any> {

    /**
     * Looks the workspace up by id at click time, so a reordered list selects its current position
     * rather than a stale index.
     */
    override fun invoke(): Any {
        // Position of this workspace in the list, or -1 if it is gone.
        val iterator = workspaces.iterator()
        var index = 0
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            if (iterator.next().id == workspace.id) {
                // If ids repeat, the first match wins.
                break
            }
            index++
        }
        // Selection is ignored while a workspace is being dragged.
        if (dragState.value == null && index >= 0) {
            onSelect(index)
        }
        return Unit
    }
}
