/*
 * Removes one entry from the menu lines by its line index and position in the line, then commits
 * the shorter lines through moreMenuLinesEditorUpdate.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

internal class MoreMenuLinesEditorLambda36(
    private val groupIndex: Int,
    private val itemIndex: Int,
    private val clearSlot: MutableState<Pair<Int, Int>?>,
    private val listState: MutableState<List<List<String>>>,
    private val settings: DejavuSettings,
) : Function0<Unit> {
    override fun invoke() {
        // The slot selection is cleared first, so no selection is left set after the edit.
        clearSlot.value = null
        // Lines are read at click time, not at construction, so both indices apply to the current
        // layout.
        val current = listState.value
        val next =
            MenuLinesEditing.remove(
                line = groupIndex,
                index = itemIndex,
                lines = current,
            )
        moreMenuLinesEditorUpdate(
            settings = settings,
            listState = listState,
            lines = next,
        )
    }

}
