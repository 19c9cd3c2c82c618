package org.mozilla.fenix.dejavu.browser

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.cancel

/**
 * Keeps [pane] the active split pane and observing its store while the owner
 * is started; stops it and hides it again on stop.
 */
class SplitPaneLifecycleObserver(private val pane: SplitPaneFeature) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Set before start so this pane is already active when it begins observing.
        SplitPanes.active = pane
        pane.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        pane.scope?.cancel()
        pane.scope = null
        // Another pane may have become active meanwhile; only clear the slot if it still holds
        // this one.
        if (SplitPanes.active == pane) {
            SplitPanes.active = null
        }
        pane.hide()
    }
}
