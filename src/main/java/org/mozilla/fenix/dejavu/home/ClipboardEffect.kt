/*
 * Sets up a Compose disposable effect. Each call builds three new listeners that share one counter
 * and registers them with the clipboard, the lifecycle and the view tree. It then returns a result
 * holding those same instances, so dispose can unregister exactly what was added.
 */
package org.mozilla.fenix.dejavu.home

import android.content.ClipboardManager
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle

// Bump `state` when the clip changes, when the app resumes and when the window gains focus.
internal class ClipboardEffect(
    private val manager: ClipboardManager?,
    private val lifecycle: Lifecycle,
    private val view: View,
    private val state: MutableIntState,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val onClipChanged = ClipChangedListener(state)
        val onResume = ResumeObserver(state)
        val onFocus = FocusListener(state)
        // When the manager is null, clipboard registration is skipped, but resume and focus still
        // bump the counter.
        manager?.addPrimaryClipChangedListener(onClipChanged)
        lifecycle.addObserver(onResume)
        view.viewTreeObserver.addOnWindowFocusChangeListener(onFocus)
        return ClipboardEffectResult(manager, onClipChanged, lifecycle, onResume, view, onFocus)
    }
}
