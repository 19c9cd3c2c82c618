/*
 * Marks the clear tip done, records the tap time on the shared row motions, then requests a data
 * clear through the callbacks.
 */
package org.mozilla.fenix.dejavu.home

import android.os.SystemClock
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips

internal class ClearTipAndData(
    private val motions: RowMotions,
    private val callbacks: WorkspacePageCallbacks,
) : () -> Unit {
    override fun invoke(): Unit {
            Tips.done(Tip.CLEAR)
            motions.clearTappedAt = SystemClock.uptimeMillis()
            callbacks.onClearData(false)
        }
}
