/*
 * Fills the frame with an engine view and watches each touch on its way to it. It calls
 * onPageTapped when a gesture is a tap: one finger, no movement past the touch slop, and lifted
 * before the long-press timeout.
 */
package org.mozilla.fenix.dejavu.browser

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import mozilla.components.concept.engine.EngineView

/**
 * Hosts the split pane's engine view and reports taps on it.
 */
@SuppressLint("ViewConstructor")
internal class SplitPane(context: Context, val engineView: EngineView, private val onPageTapped: () -> Unit) :
    FrameLayout(context) {

    private var downX = 0f

    private var downY = 0f

    private var tapping = false

    private val slop = ViewConfiguration.get(context).scaledTouchSlop

    private val longPress = ViewConfiguration.getLongPressTimeout()

    init {
        addView(engineView.asView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                tapping = true
            }

            MotionEvent.ACTION_MOVE -> {
                // Either axis past the slop ends the tap; with a slop of 8, a 10 px drag on x
                // cancels it.
                if (abs(event.x - downX) > slop || abs(event.y - downY) > slop) tapping = false
            }

            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_CANCEL -> tapping = false

            MotionEvent.ACTION_UP -> {
                // Posted so the callback runs after this dispatch finishes, not during it.
                if (tapping && event.eventTime - event.downTime < longPress) post { onPageTapped() }
            }
        }

        // Every event still reaches the engine view, so the page gets its taps and scrolls as
        // usual.
        return super.dispatchTouchEvent(event)
    }
}
