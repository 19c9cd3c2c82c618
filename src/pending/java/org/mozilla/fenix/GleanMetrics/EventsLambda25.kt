/*
 * Selector 0 returns Events.lambda25(). Any other selector touches LocalRetainedValuesStore and
 * then returns ForgetfulRetainedValuesStore as the result.
 */
package org.mozilla.fenix.GleanMetrics

import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore
import androidx.compose.runtime.retain.LocalRetainedValuesStore

class EventsLambda25(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda25()
            else -> {
                // Reading the composition local makes sure its holder is initialized.
                LocalRetainedValuesStore
                // This object is the last expression of the block, so it becomes invoke's return
                // value.
                ForgetfulRetainedValuesStore
            }
        }
    }
}
