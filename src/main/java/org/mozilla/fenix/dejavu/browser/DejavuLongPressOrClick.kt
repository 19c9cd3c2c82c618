/*
 * A tap action whose mode is fixed at construction. With longPress set, it gives long-press haptic
 * feedback and sets state to true. Otherwise it calls onClick.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class DejavuLongPressOrClick(
    private val longPress: Boolean,
    private val feedback: HapticFeedback,
    private val onClick: () -> Unit,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (longPress) {
            feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            state.value = true
        } else {
            onClick()
        }
    }
}
