/*
 * Returns the stories service held in core for classId zero; otherwise it returns the current
 * anchor set of an AnchoredDraggableState.
 */
package org.mozilla.fenix.components

import androidx.compose.foundation.gestures.AnchoredDraggableState

class ComponentsLambda73(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).core.pocketStoriesService
            else -> return (receiver as AnchoredDraggableState<*>).anchors
        }
    }
}
