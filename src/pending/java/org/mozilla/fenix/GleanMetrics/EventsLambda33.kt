/*
 * Selector 0 returns Events.lambda33(), and 1 returns a holder. Any other selector returns Unit.
 */
package org.mozilla.fenix.GleanMetrics

import androidx.compose.runtime.saveable.SaveableStateHolderImpl

class EventsLambda33(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda33()
            // Each call with selector 1 creates a fresh holder; nothing is cached across
            // invocations.
            1.toByte() -> SaveableStateHolderImpl(0)
            else -> Unit
        }
    }
}
