package org.mozilla.fenix.dejavu.settings

import org.mozilla.fenix.dejavu.menu.ActionsBarLayout
import org.mozilla.fenix.dejavu.menu.MoreMenuLayout

/**
 * Rules for editing the menu container's lines: where an action can be dropped and how it
 * ends up there.
 *
 * A line holds either buttons or, alone in its line, one full-width row; it never mixes the two.
 */
internal object MenuLinesEditing {

    /**
     * Result of dropping [dragged] onto [line] at [slot], or null when the drop is not
     * allowed. Removing the dragged item from its previous line is part of the result.
     *
     * A full row is only accepted onto a line that is entirely empty, and then takes the
     * whole line.
     */
    fun drop(
        lines: List<List<String>>,
        dragged: MenuDragSource,
        line: Int,
        slot: Int,
    ): List<List<String>>? {
        // A line index outside lines rejects the drop rather than throwing.
        val content = lines.getOrNull(line) ?: return null
        // Only a placed item is taken out of its old line; new and side items are only added.
        val from = dragged as? MenuDragSource.Placed
        val key = dragged.key

        // Bar-only actions stay on the actions bar (line 0).
        if (line != 0 && ActionsBarLayout.isBarOnly(key)) return null

        return when {
            isFullRow(line, key) -> when {
                // Nudging a row within its own line changes nothing.
                from?.line == line -> lines
                // The line is taken: a full row needs it empty.
                content.isNotEmpty() -> null
                // The row takes the empty line.
                else -> withLine(
                    line,
                    from?.let { remove(it.line, it.index, lines) } ?: lines,
                    listOf(key),
                )
            }

            // A line already holding a full row accepts no buttons.
            content.any { isFullRow(line, it) } -> null

            // Moving within its own line.
            from != null && from.line == line -> withLine(line, lines, content.move(from.index, slot))

            // A full line (the actions bar holds five, other lines four): swap, returning the
            // displaced button to wherever the new one came from.
            content.size >= (if (line == 0) 5 else 4) -> {
                // slot can point past the end: slot 6 on a five-item bar swaps index 4.
                val index = slot.coerceIn(content.indices)
                val displaced = content[index]
                val newContent = withKey(index, key, content)
                val result = withLine(line, lines, newContent)

                // A new or side item pushes the displaced button out of the lines entirely.
                if (from == null) {
                    result
                } else if ((from.line == 0 || !ActionsBarLayout.isBarOnly(displaced)) &&
                    !isFullRow(from.line, displaced)
                ) {
                    // Same-line drops returned earlier, so lines[from.line] is untouched by the
                    // swap and the displaced key takes from.index.
                    withLine(from.line, result, withKey(from.index, displaced, lines[from.line]))
                } else {
                    // The displaced action cannot go where the new one came from: a bar-only
                    // action off the actions bar, or a full row among buttons.
                    null
                }
            }

            // Room left in the line: insert, removing the item from its previous line.
            else -> withLine(
                line,
                from?.let { remove(it.line, it.index, lines) } ?: lines,
                content.add(slot, key),
            )
        }
    }

    fun isFullRow(line: Int, key: String): Boolean =
        line != 0 && MoreMenuLayout.isFullRow(key)

    /**
     * Positions past the end append; a negative position throws.
     */
    private fun List<String>.add(at: Int, value: String): List<String> =
        toMutableList().also { it.add(at.coerceAtMost(it.size), value) }

    private fun List<String>.move(from: Int, to: Int): List<String> =
        toMutableList().also {
            // to counts positions after removal: moving 0 to 2 in [a, b, c] gives [b, c, a].
            val item = it.removeAt(from)
            it.add(to.coerceAtMost(it.size), item)
        }

    /** [line] with the item at [index] replaced by [key]. */
    fun withKey(index: Int, key: String, line: List<String>): List<String> =
        line.mapIndexed { i, old -> if (i == index) key else old }

    /** [lines] with the item at [index] of line [line] removed. */
    fun remove(line: Int, index: Int, lines: List<List<String>>): List<List<String>> =
        withLine(line, lines, lines[line].filterIndexed { i, _ -> i != index })

    /** [lines] with line [line] replaced by [newLine]. */
    fun withLine(
        line: Int,
        lines: List<List<String>>,
        newLine: List<String>,
    ): List<List<String>> = lines.mapIndexed { i, old -> if (i == line) newLine else old }
}
