/*
 * Holds the state and actions that the bar-hiding code shares: the hidden flag, a hide routine,
 * and Compose padding that reserves room for the bars even while they are hidden.
 */
package org.mozilla.fenix.dejavu.browser

import android.view.Window
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.statusBarsIgnoringVisibility
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Top-level, so the block and any other caller in the process share one value.
 */
internal var hiddenOverPages = false

internal fun hideSystemBars(window: Window) {
    val controller = WindowInsetsControllerCompat(window, window.decorView)

    // A swipe reveals the bars for a while without clearing the hidden state.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    controller.hide(WindowInsetsCompat.Type.systemBars())
}

@OptIn(ExperimentalLayoutApi::class)
internal fun Modifier.navigationBarRoomPadding(): Modifier = composed {
    // Ignoring visibility keeps the padding constant when the bars hide.
    this.windowInsetsPadding(WindowInsets.navigationBarsIgnoringVisibility)
}

@OptIn(ExperimentalLayoutApi::class)
internal fun Modifier.statusBarRoomPadding(): Modifier = composed {
    this.windowInsetsPadding(WindowInsets.statusBarsIgnoringVisibility)
}
