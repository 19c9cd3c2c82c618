/*
 * On dispose, removes a page's drag area from the shared map keyed by workspace id.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.DisposableEffectResult
import org.mozilla.fenix.dejavu.workspaces.Workspace

// Named for a dispose lambda.
internal class DragAreaDisposer(
    private val dragAreas: MutableMap<String, PageDragArea>,
    private val workspace: Workspace,
    private val dragArea: PageDragArea
) : DisposableEffectResult {
    override fun dispose() {
        // The identity check leaves a newer area registered for this id.
        if (dragAreas[workspace.id] === dragArea
        ) dragAreas.remove(workspace.id)
    }
}
