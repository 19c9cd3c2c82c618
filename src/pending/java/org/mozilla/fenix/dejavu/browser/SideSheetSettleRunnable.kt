/*
 * Runnable for one step of a side-sheet settle: it clears the posted flag, keeps settling toward
 * the target state while the drag helper still moves, and otherwise sets the target state if the
 * sheet is still settling.
 */
package org.mozilla.fenix.dejavu.browser

import com.google.android.material.sidesheet.SideSheetBehavior

private class SideSheetSettleRunnable(private val tracker: SideSheetBehavior.StateSettlingTracker) : Runnable {
    override fun run() {
        tracker.isContinueSettlingRunnablePosted = false
        val behavior = tracker.`this$0`
        val viewDragHelper = behavior.viewDragHelper
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
            tracker.continueSettlingToState(tracker.targetState)
        } else if (behavior.state == 2) { // settling
            behavior.setStateInternal(tracker.targetState)
        }
    }
}
