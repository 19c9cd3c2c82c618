/*
 * Either builds an AppLinkIntentLaunchTypeProvider from a Components' start-reason provider, or
 * clears a Compose MutableState by setting its value to null and returning Unit.
 */
package org.mozilla.fenix.components

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.perf.AppLinkIntentLaunchTypeProvider

// Several lambda bodies share this class; classId selects which one runs.
class ComponentsLambda20(
    private val captured: Any?,
    private val classId: Byte,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                val components = captured as Components
                return AppLinkIntentLaunchTypeProvider(components.appStartReasonProvider)
            }

            else -> {
                // Every classId other than 0 lands here, so the captured object must be a
                // MutableState that accepts null.
                @Suppress("UNCHECKED_CAST")
                (captured as MutableState<Any?>).value = null
                return Unit
            }
        }
    }
}
