/*
 * Wraps the shared drag, sides, lines and settings state as a no-argument callback. Each call
 * forwards that state to MoreMenuLinesEditor$endDrag.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.menu.AddressBarButtons

internal class MoreMenuLinesEditorEndDrag4(
    private val drag: MutableState<MenuDrag?>,
    private val sides: MutableState<AddressBarButtons>,
    private val lines: MutableState<List<List<String>>>,
    private val settings: DejavuSettings,
) : Function0<Unit> {
    override fun invoke() {
        // It keeps no state of its own, so every call hands over the same captured references.
        `MoreMenuLinesEditor$endDrag`(
            drag,
            sides,
            lines,
            settings,
        )
    }
}
