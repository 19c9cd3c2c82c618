/*
 * Moves the button on one bar side into a menu line. It returns the new bar and lines, or null
 * when the side is empty, the line index is out of range or MenuLinesEditing rejects the drop.
 */
package org.mozilla.fenix.dejavu.settings

import org.mozilla.fenix.dejavu.menu.AddressBarButtons
import org.mozilla.fenix.dejavu.menu.BarSide

internal object AddressBarEditing {

    @JvmStatic
    fun dropOnLine(
        buttons: AddressBarButtons,
        lines: List<List<String>>,
        side: BarSide,
        toLine: Int,
        toSlot: Int,
    ): Pair<AddressBarButtons, List<List<String>>>? {
        val button = buttons.get(side) ?: return null
        val line = lines.getOrNull(toLine) ?: return null
        val newLines = MenuLinesEditing.drop(lines, MenuDragSource.New(button), toLine, toSlot) ?: return null
        val bar = buttons.with(
            if (line.size >= (if (toLine == 0) 5 else 4) &&
                !MenuLinesEditing.isFullRow(toLine, button)
            ) {
                line[toSlot.coerceIn(line.indices)]
            } else {
                null
            },
            side,
        )
        return bar to newLines
    }
}
