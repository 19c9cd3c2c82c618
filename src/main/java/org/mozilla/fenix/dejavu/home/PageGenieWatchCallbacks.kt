/*
 * Hands an awaited genie to the next fragment view created and records that fragment weakly as
 * PageGenie.opened. The record is cleared when that fragment is destroyed.
 */
package org.mozilla.fenix.dejavu.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

internal class PageGenieWatchCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
    ) {
        // Only one view claims the genie, because awaited is cleared at once.
        val view = PageGenie.awaited ?: return
        PageGenie.awaited = null
        PageGenie.opened = PageGenie.Opened(view.button, WeakReference(f))
        // A view that is already laid out waits three frames; otherwise arrival waits for its next
        // layout change.
        val layout = v.isLaidOut && !v.isLayoutRequested
        if (layout) {
            view.afterFrames(3, PageArrivedCallback(view))
            return
        }
        v.addOnLayoutChangeListener(PageArrivedLayoutListener(view))
    }

    override fun onFragmentDestroyed(
        fm: FragmentManager,
        f: Fragment,
    ) {
        if (PageGenie.opened?.fragment?.get() === f) {
            PageGenie.opened = null
        }
    }
}
