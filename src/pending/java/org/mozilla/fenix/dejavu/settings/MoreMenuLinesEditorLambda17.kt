package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.components.share.SendToDevicesDialogFragment

class MoreMenuLinesEditorLambda17(private val arg: Any, private val classId: Byte) : Function0<Any> {
    override operator fun invoke(): Any {
        when (this.classId) {
            0.toByte() -> {
                // The cast checks only that arg is a MutableState, not its type argument.
                @Suppress("UNCHECKED_CAST")
                (this.arg as MutableState<Any?>).value = null
                return Unit
            }
            else -> {
                (this.arg as SendToDevicesDialogFragment).dismiss()
                return Unit
            }
        }
    }

}
