/*
 * Counts clipboard changes by adding one to a shared Compose int state on every primary-clip
 * notification.
 */
package org.mozilla.fenix.dejavu.home

import android.content.ClipboardManager
import androidx.compose.runtime.MutableIntState

internal class ClipChangedListener(
    private val state: MutableIntState,
) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        state.intValue += 1
    }
}
