package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composer
import org.mozilla.fenix.dejavu.discover.isNewAmong
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry

class MoreMenuLinesEditorLambda16(
    private val entry: MoreMenuEntry,
    private val editable: Boolean,
    private val placed: MenuDragSource.Placed?,
    private val line: Int,
    private val index: Int,
    private val label: String?,
    private val newEntries: Set<*>,
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // The composer may skip the body when the changed flags show unchanged inputs. The body
        // must then end with skipToGroupEnd.
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            val placed = this.placed
            // True when this block is the one currently being dragged.
            val isDragged = placed != null && placed.line == this.line && placed.index == this.index
            // Only the label's presence matters here. Its text is never passed to BlockContent.
            val hasLabel = this.label != null
            val newAmong = isNewAmong(this.entry, this.newEntries, false)
            BlockContent(this.entry, this.editable, isDragged, hasLabel, newAmong, composer, 0, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

}
