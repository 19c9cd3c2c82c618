package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.discover.NewThing
import org.mozilla.fenix.dejavu.discover.isNewAmong
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

internal class MoreMenuLinesEditorLambda16(
    private val entry: MoreMenuEntry,
    private val editable: Boolean,
    private val placed: MenuDragSource.Placed?,
    private val line: Int,
    private val index: Int,
    private val label: String?,
    private val newEntries: Set<NewThing>,
) {
    @Composable
    operator fun invoke() {
        val placed = this.placed
        // True when this block is the one currently being dragged.
        val isDragged = placed != null && placed.line == this.line && placed.index == this.index
        // Only whether a label exists is passed on, not its text.
        val hasLabel = this.label != null
        val newAmong = this.entry.isNewAmong(this.newEntries, false)
        BlockContent(this.entry, this.editable, isDragged, hasLabel, newAmong)
    }

}
