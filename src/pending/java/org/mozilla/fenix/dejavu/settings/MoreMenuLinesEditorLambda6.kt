/*
 * Acts as a no-argument callback whose effect depends on classId. It writes into a shared Compose
 * state object, so readers of that state recompose.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.onboarding.view.kitImageResources

/**
 * Two callbacks sharing one class: [classId] 0 clears [state]; any other value
 * advances the kit image index held in [state], wrapping around at the end.
 */
internal class MoreMenuLinesEditorLambda6(
    private val state: MutableState<*>,
    private val classId: Byte,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0.toByte() -> {
                // A star-projected state cannot be assigned directly, so it is cast to accept any
                // value, including null.
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Any?>).value = null
            }
            else -> {
                // For any non-zero id the state must be a MutableIntState, or this cast throws
                // ClassCastException.
                val counter = state as MutableIntState
                // With three images, the index steps from 0 to 1, from 1 to 2, and from 2 back to
                // 0.
                counter.intValue = (counter.intValue + 1) % kitImageResources.size
            }
        }
    }
}
