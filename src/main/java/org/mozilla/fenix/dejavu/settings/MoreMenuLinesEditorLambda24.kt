package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

class MoreMenuLinesEditorLambda24(private val state: MutableState<Any?>) : Function0<Any> {
    override operator fun invoke(): Any {
        // Always writes null, so calling it again leaves the state unchanged.
        this.state.value = null
        return Unit
    }
}
