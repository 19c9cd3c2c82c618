/*
 * Holds three callbacks keyed by classId: zero returns the app store, one reports which value an
 * AnchoredDraggableState is heading to, and any other value fetches the browser store through the
 * media session service's application.
 */
package org.mozilla.fenix.components

import android.content.Context
import androidx.compose.foundation.gestures.AnchoredDraggableState
import org.mozilla.fenix.ext.application
import org.mozilla.fenix.media.MediaSessionService

class ComponentsLambda70(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).appStore
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val anchoredDraggableState = receiver as AnchoredDraggableState<Any?>
                // While an animation runs its target wins; otherwise takeIf leaves null and the
                // offset decides below.
                var value = anchoredDraggableState.run { targetValue.takeIf { isAnimationRunning } }
                if (value == null) {
                    val offset = anchoredDraggableState.offset
                    // A NaN offset means the state has no position yet, so the current value is
                    // reported instead of the target.
                    value = if (!offset.isNaN()) {
                        anchoredDraggableState.targetValue
                    } else {
                        anchoredDraggableState.currentValue
                    }
                }
                return value
            }
            else -> {
                // Typed as Context so the Fenix extension is used instead of Service.getApplication().
                val context: Context = receiver as MediaSessionService
                return context.application.components.core.store
            }
        }
    }
}
