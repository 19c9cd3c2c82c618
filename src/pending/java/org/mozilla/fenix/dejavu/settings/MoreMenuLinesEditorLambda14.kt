package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState

class MoreMenuLinesEditorLambda14(private val state: MutableState<Any?>, private val classId: Byte) :
        Function0<Any> {
    override operator fun invoke(): Any {
        when (this.classId) {
            0.toByte() -> {
                this.state.value = null
                return Unit
            }
            else -> {
                // The state must hold a function before this branch runs, because the null left by
                // the 0 branch fails the cast.
                @Suppress("UNCHECKED_CAST")
                return LazyGridIntervalContent(this.state.value as Function1<LazyGridScope, Unit>)
            }
        }
    }

}
