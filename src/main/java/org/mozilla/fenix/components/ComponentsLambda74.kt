/*
 * For classId zero it computes a continuous onboarding flag from settings; otherwise it pairs a
 * draggable state's anchors with its target value.
 */
package org.mozilla.fenix.components

import androidx.compose.foundation.gestures.AnchoredDraggableState

class ComponentsLambda74(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                val components = receiver as Components
                // True only when the feature flag is on and the stored seventh-day timestamp is
                // exactly -1.
                return components.settings.continuousOnboardingFeatureEnabled &&
                    components.settings.seventhDayOnboardingCompletedTimestamp == -1L
            }
            else -> {
                val anchoredDraggableState = receiver as AnchoredDraggableState<*>
                val draggableAnchors = anchoredDraggableState.anchors
                val targetValue = anchoredDraggableState.targetValue
                return Pair(draggableAnchors, targetValue)
            }
        }
    }
}
