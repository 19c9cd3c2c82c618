package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.menu.BarSide

internal class MoreMenuLinesEditorLambda25(
    private val side: BarSide,
    private val dragState: MutableState<MenuDrag?>,
    private val sideState: MutableState<BarSide?>,
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The side is recorded only while no drag is active. During a drag the current value is
        // kept.
        if (this.dragState.value == null) {
            this.sideState.value = this.side
        }
        return Unit
    }
}
