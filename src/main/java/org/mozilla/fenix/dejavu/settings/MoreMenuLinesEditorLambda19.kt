package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

internal class MoreMenuLinesEditorLambda19(
    private val state: MutableState<List<List<String>>>,
    private val index: Int,
    private val settings: DejavuSettings,
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Drops the line at [index].
        val remaining = this.state.value.filterIndexed { i, _ -> i != this.index }
        // For example, lines [[a],[b],[c]] with index 1 become [[a],[c]]. An index out of range
        // leaves the list as it was.
        moreMenuLinesEditorUpdate(this.settings, this.state, remaining)
        return Unit
    }
}
