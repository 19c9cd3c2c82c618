/*
 * Converts its argument according to classId and captures no state: it returns a toolbar state
 * unchanged, turns an AnimationVector2D into an Offset, or reports whether a View is visible.
 */
package org.mozilla.fenix.home

import android.view.View
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarState

class HomeFragmentExternalSyntheticLambda25(
    private val classId: Byte
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val it = arg as BrowserToolbarState
                return it
            }
            1 -> {
                val value = arg as AnimationVector2D
                // v1 becomes x and v2 becomes y, so the vector (3, 4) gives Offset(3, 4).
                return Offset(value.v1, value.v2)
            }
            else -> {
                val view = arg as View
                // Visibility 0 is View.VISIBLE, so INVISIBLE and GONE both give false.
                return view.visibility == 0
            }
        }
    }
}
