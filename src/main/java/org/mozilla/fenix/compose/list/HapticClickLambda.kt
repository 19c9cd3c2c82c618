/*
 * Wraps an optional click callback so that a long-press haptic pulse fires just before the
 * callback runs. When the callback is null, invoke does nothing, not even the haptic.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class HapticClickLambda(
    val haptic: HapticFeedback,
    val headline: (() -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        headline?.let { onClick ->
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onClick()
        }
    }
}
