package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import org.mozilla.fenix.dejavu.workspaces.Workspace

/** Register this row's drag area into the area map; remove on dispose. */
internal class RegisterDragArea(
    private val areas: MutableMap<String, PageDragArea>,
    private val workspace: Workspace,
    private val area: PageDragArea,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
            // A later row with the same workspace id replaces this entry.
            areas[workspace.id] = area
     // The entry is dropped only while it still maps to this area, so a replacement survives.
     return DragAreaDisposer(areas, workspace, area)
        }
}
