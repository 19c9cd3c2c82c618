package org.mozilla.fenix.dejavu.browser

import android.view.View
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Sets the height of the [View] to the status bar inset plus [extraHeight],
 * or to zero in full screen or without a status bar inset.
 */
class PageEdgesHeightListener(private val window: Window, private val extraHeight: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Visible insets are used, so a hidden status bar collapses the view to zero height.
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Reassigning layoutParams makes the view request a new layout with the new height.
        view.layoutParams = view.layoutParams.also {
            it.height = if (isFullScreen(window) || top == 0) {
                0
            } else {
                top + extraHeight
            }
        }
        return insets
    }
}
