package org.mozilla.fenix.dejavu.browser

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads the bottom of the [View] by the navigation bar inset unless the IME is visible,
 * and adjusts its height to match when [extraHeight] is set.
 */
class PageEdgesPaddingListener(private val bottomPadding: Int, private val extraHeight: Int?) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // While the IME is shown, the navigation bar padding is dropped.
        val bottom = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            0
        } else {
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom
        }
        view.updatePadding(bottom = bottomPadding + bottom)
        extraHeight?.let { extraHeight ->
            view.layoutParams?.let {
                // Height is reassigned only when it changes, so repeated insets passes don't
                // request layout each time.
                if (it.height != extraHeight + bottomPadding + bottom) {
                    it.height = extraHeight + bottomPadding + bottom
                    view.layoutParams = it
                }
            }
        }
        return insets
    }
}
