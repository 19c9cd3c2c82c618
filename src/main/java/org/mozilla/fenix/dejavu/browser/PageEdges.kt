package org.mozilla.fenix.dejavu.browser

import android.view.Window
import android.view.WindowManager

/**
 * Check if this window is in full screen.
 */
fun isFullScreen(window: Window) = (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0
