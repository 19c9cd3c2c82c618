/*
 * Wraps the drag, sides, lines and settings state as a no-argument callback that calls
 * MoreMenuLinesEditor$endDrag, with the same arguments as the other end-drag wrappers.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.menu.AddressBarButtons

internal class MoreMenuLinesEditorEndDragLine(
    private val drag: MutableState<MenuDrag?>,
    private val sides: MutableState<AddressBarButtons>,
    private val lines: MutableState<List<List<String>>>,
    private val settings: DejavuSettings,
) : Function0<Unit> {
    override fun invoke() {
        // Each call passes the same captured state objects.
        `MoreMenuLinesEditor$endDrag`(
            drag,
            sides,
            lines,
            settings,
        )
    }
}
