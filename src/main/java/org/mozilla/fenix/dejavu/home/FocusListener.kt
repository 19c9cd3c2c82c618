/*
 * Bumps the shared counter only when the window gains focus; losing focus is ignored.
 */
package org.mozilla.fenix.dejavu.home

import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableIntState

internal class FocusListener(
    private val state: MutableIntState,
) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) state.intValue += 1
    }
}
