package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

class MoreMenuLinesEditorLambda24(private val state: MutableState<in Nothing?>) : Function0<Unit> {
    override operator fun invoke() {
        // Always writes null, so calling it again leaves the state unchanged.
        this.state.value = null
    }
}
