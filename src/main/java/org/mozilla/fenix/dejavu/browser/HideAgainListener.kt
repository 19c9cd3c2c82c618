/*
 * Re-hides the system bars when an inset pass reports them newly shown with the keyboard closed,
 * unless the window is full screen. The shared BooleanRef holds the previous pass's result, so
 * hiding runs only when bars go from not shown to shown.
 */
package org.mozilla.fenix.dejavu.browser

import android.view.View
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

internal class HideAgainListener(
    private val wasHidden: Ref.BooleanRef,
    private val window: Window
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Bars count as shown only while the keyboard is closed
        val isDisplayed = !insets.isVisible(WindowInsetsCompat.Type.ime()) &&
            (insets.isVisible(WindowInsetsCompat.Type.statusBars()) ||
                insets.isVisible(WindowInsetsCompat.Type.navigationBars()))

        if (isDisplayed && !wasHidden.element) {
            if (!isFullScreen(window)) {
                hideSystemBars(window)
            }
        }

        // Stored even when nothing was hidden, so the next pass compares against this one.
        wasHidden.element = isDisplayed
        return insets
    }
}
