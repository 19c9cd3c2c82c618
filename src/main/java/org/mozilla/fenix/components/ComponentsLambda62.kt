/*
 * With classId zero it returns the top sites storage from Components; otherwise it treats the
 * receiver as Compose MutableState and resets its value to null, which Compose observes.
 */
package org.mozilla.fenix.components

import androidx.compose.runtime.MutableState

class ComponentsLambda62(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).core.topSitesStorage
            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = receiver as MutableState<Any?>
                state.value = null
                return Unit
            }
        }
    }
}
