package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

internal class MoreMenuLinesEditorLambda15(
    private val line: Int,
    private val index: Int,
    private val dragState: MutableState<MenuDrag?>,
    private val targetState: MutableState<Pair<Int, Int>?>,
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The target is recorded only while no drag is active. During a drag it is left unchanged.
        if (this.dragState.value == null) {
            this.targetState.value = Pair(this.line, this.index)
        }
        return Unit
    }
}
