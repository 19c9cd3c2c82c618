package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class MoreMenuLinesEditorLambda1(private val pressState: MutableState<Offset>) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Any argument that is not LayoutCoordinates throws ClassCastException.
        val coordinates = p1 as LayoutCoordinates
        this.pressState.value = coordinates.localToRoot(Offset.Zero)
        return Unit
    }

}
