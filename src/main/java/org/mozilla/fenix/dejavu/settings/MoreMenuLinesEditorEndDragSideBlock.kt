/*
 * Wraps the drag, sides, lines and settings state as a no-argument callback for ending a drag.
 * Every call goes to MoreMenuLinesEditor$endDrag.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.menu.AddressBarButtons

internal class MoreMenuLinesEditorEndDragSideBlock(
    private val drag: MutableState<MenuDrag?>,
    private val sides: MutableState<AddressBarButtons>,
    private val lines: MutableState<List<List<String>>>,
    private val settings: DejavuSettings,
) : Function0<Unit> {
    override fun invoke() {
        // The captured state objects are passed unchanged on each call.
        `MoreMenuLinesEditor$endDrag`(
            drag,
            sides,
            lines,
            settings,
        )
    }
}
