/*
 * Produces either a StartupStateProvider from a Components' activity log and start-reason
 * provider, or a SwipeToDismissBoxState driven by a confirm-value function. The constructor
 * overload chooses the branch: it stores 0 for Components and 1 for a function, so the casts in
 * invoke always match the captured object.
 */
package org.mozilla.fenix.components

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.unit.Density
import org.mozilla.fenix.perf.StartupStateProvider

// Several lambda bodies share this class; classId selects which one runs.
class ComponentsLambda19 : Function0<Any?> {
    private val classId: Byte
    private val captured: Any?

    constructor(function: Function1<SwipeToDismissBoxValue, Boolean>) {
        classId = 1
        captured = function
    }

    override operator fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                val components = captured as Components
                return StartupStateProvider(
                    components.startupActivityLog,
                    components.appStartReasonProvider,
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val function = captured as Function1<SwipeToDismissBoxValue, Boolean>
                // The state starts Settled with density 1, and its positional threshold is half
                // the total distance. For example, a 400-pixel distance needs a 200-pixel swipe.
                return SwipeToDismissBoxState(SwipeToDismissBoxValue.Settled, Density(1f), function) { it / 2 }
            }
        }
    }

    constructor(components: Components) {
        classId = 0
        captured = components
    }
}
