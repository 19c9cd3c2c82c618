/*
 * Applies window insets to a view. Horizontal padding comes from the system bar and display cutout
 * insets, or is zero in full screen. A change in the status bar top or navigation bar bottom size
 * is stored in the shared ref and triggers onLayout on a later message-loop turn.
 */
package org.mozilla.fenix.dejavu.browser

import android.view.View
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import kotlin.jvm.internal.Ref

/**
 * For each layout insets change, update the horizontal padding.
 * Calls [onLayout] after a layout pass whenever the status or navigation bar size changes.
 */
class PageEdgesInsetsListener(
    private val window: Window,
    private val ref: Ref.ObjectRef<Pair<Int?, Int?>>,
    private val onLayout: () -> Unit,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val isFullScreen = isFullScreen(window)
        val typeMask = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        val safeInsets = if (isFullScreen) {
            Insets.NONE
        } else {
            insets.getInsets(typeMask)
        }
        view.updatePadding(
            left = safeInsets.left,
            right = safeInsets.right,
        )
        // Sizes are read ignoring visibility, so merely hiding or showing the bars leaves the pair
        // unchanged.
        val booleanSize = Pair(
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top,
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom,
        )
        // only when the bar sizes changed
        if (booleanSize != ref.element) {
            // The ref is updated before posting, so repeated insets with the same sizes queue no
            // further callbacks.
            ref.element = booleanSize
            // Posting defers onLayout until after this inset dispatch, and the attach check skips
            // it if the view was detached in the meantime.
            view.post {
                if (!view.isAttachedToWindow) return@post
                onLayout()
            }
        }
        return insets
    }
}
