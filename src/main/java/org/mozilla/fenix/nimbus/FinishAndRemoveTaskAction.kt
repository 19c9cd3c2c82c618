/*
 * Finishes the wrapped activity and removes its whole task from recents each time it is invoked.
 */
package org.mozilla.fenix.nimbus

import androidx.fragment.app.FragmentActivity

/**
 * finish and remove activity
 */
class FinishAndRemoveTaskAction(
    private val activity: FragmentActivity
) : (() -> Unit) {
    override fun invoke() {
        activity.finishAndRemoveTask()
    }
}
