/*
 * Holds three callbacks selected by classId: zero refreshes every search widget, one works out the
 * anchor a draggable state is moving toward, and any other value returns the crash reporter
 * through the media session service's application. The draggable path prefers a running
 * animation's target, then the nearest anchor on the side the offset has moved to from the current
 * anchor, and finally the current value.
 */
package org.mozilla.fenix.components

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.foundation.gestures.AnchoredDraggableState
import org.mozilla.fenix.ext.application
import org.mozilla.fenix.media.MediaSessionService
import org.mozilla.gecko.search.SearchWidgetProvider

class ComponentsLambda71(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                val components = receiver as Components
                val context = components.context
                val appWidgetManager = AppWidgetManager.getInstance(context)
                SearchWidgetProvider.updateAllWidgets(context, appWidgetManager)
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val anchoredDraggableState = receiver as AnchoredDraggableState<Any?>
                // Only a running animation's target is taken here; when idle this is null and the
                // offset is inspected instead.
                var value = anchoredDraggableState.run { targetValue.takeIf { isAnimationRunning } }
                if (value == null) {
                    val offset = anchoredDraggableState.offset
                    if (!offset.isNaN()) {
                        val currentValue = anchoredDraggableState.currentValue
                        val anchors = anchoredDraggableState.anchors
                        val currentPosition = anchors.positionOf(currentValue)
                        // Pick the closest anchor in the direction the offset moved from the current anchor.
                        if (currentPosition != offset && !currentPosition.isNaN()) {
                            // Example: with the current anchor at 0 and the offset at 40, the
                            // search runs upward from 40 and takes the nearest anchor there; an
                            // offset of -40 searches downward instead.
                            if (currentPosition < offset) {
                                value = anchors.closestAnchor(offset, true)
                                if (value != null) {
                                    return value
                                }
                            } else {
                                value = anchors.closestAnchor(offset, false)
                                if (value != null) {
                                    return value
                                }
                            }
                        }
                        // Reached when the offset sits exactly on the current anchor, that anchor
                        // has no position, or no anchor lies in the searched direction.
                        value = currentValue
                    } else {
                        value = anchoredDraggableState.currentValue
                    }
                }
                return value
            }
            else -> {
                // Typed as Context so the Fenix extension is used instead of Service.getApplication().
                val context: Context = receiver as MediaSessionService
                return context.application.components.analytics.crashReporter
            }
        }
    }
}
