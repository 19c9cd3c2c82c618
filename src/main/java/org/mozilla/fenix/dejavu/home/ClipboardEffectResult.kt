/*
 * Undoes the registrations made by ClipboardEffect, keeping the exact listener instances it added,
 * because each removal below is by instance.
 */
package org.mozilla.fenix.dejavu.home

import android.content.ClipboardManager
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

internal class ClipboardEffectResult(
    private val clipboard: ClipboardManager?,
    private val onClipChanged: ClipChangedListener,
    private val lifecycle: Lifecycle,
    private val onResume: ResumeObserver,
    private val view: View,
    private val onFocus: FocusListener,
) : DisposableEffectResult {
    /**
     * A null clipboard matches the registration that ClipboardEffect skipped, so there is nothing
     * to remove there.
     */
    override fun dispose() {
        // WHEN the composable goes away THEN we unregister the listeners.
        clipboard?.removePrimaryClipChangedListener(onClipChanged)
        lifecycle.removeObserver(onResume)
        view.viewTreeObserver.removeOnWindowFocusChangeListener(onFocus)
    }
}
