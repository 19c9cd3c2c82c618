/*
 * Adds an empty line at the end of the menu lines and commits the result through
 * moreMenuLinesEditorUpdate.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

internal class MoreMenuLinesEditorLambda3(
    private val state: MutableState<List<List<String>>>,
    private val settings: DejavuSettings,
) : Function0<Unit> {
    override fun invoke() {
        // For example, [[a, b]] becomes [[a, b], []], and earlier lines are left as they were.
        val next = state.value + listOf(emptyList<String>())
        moreMenuLinesEditorUpdate(
            settings = settings,
            listState = state,
            lines = next,
        )
    }

}
