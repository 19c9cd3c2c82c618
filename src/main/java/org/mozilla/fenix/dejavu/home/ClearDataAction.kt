package org.mozilla.fenix.dejavu.home

import android.os.SystemClock
import org.mozilla.fenix.dejavu.workspaces.PinnedItem

/** Record the clear tap, then clear the unpinned tabs, or the data when the list is empty. */
internal class ClearDataAction(
    private val callbacks: WorkspacePageCallbacks,
    private val pinned: ArrayList<PinnedItem>,
    private val motions: RowMotions,
) : () -> Unit {
    override fun invoke() {
        // The tap time is recorded whichever path is taken.
        motions.clearTappedAt = SystemClock.uptimeMillis()
        // A nonempty pinned list clears only the unpinned tabs. An empty one clears data with
        // false.
        if (pinned.isNotEmpty()) {
            callbacks.onClearUnpinned()
        } else {
            callbacks.onClearData(false)
        }
    }
}
