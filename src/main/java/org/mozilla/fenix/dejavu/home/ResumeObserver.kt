/*
 * Bumps the shared counter on every ON_RESUME lifecycle event and ignores all others, so each
 * return to resumed changes it.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ResumeObserver(
    private val state: MutableIntState,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) state.intValue += 1
    }
}
