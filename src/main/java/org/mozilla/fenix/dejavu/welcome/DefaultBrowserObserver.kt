/*
 * Lifecycle observer that overwrites a Compose boolean state with the default-browser check on
 * each resume. DefaultBrowserDisposable removes it again.
 */
package org.mozilla.fenix.dejavu.welcome

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import mozilla.components.support.utils.Browsers

internal class DefaultBrowserObserver(
    private val context: Context,
    private val state: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other lifecycle events are ignored. Writing the state recomposes anything that reads
        // it.
        if (event == Lifecycle.Event.ON_RESUME) {
            state.value = Browsers.isDefaultBrowser(context)
        }
    }
}
