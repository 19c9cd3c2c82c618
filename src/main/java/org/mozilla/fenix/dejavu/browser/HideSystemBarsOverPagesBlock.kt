/*
 * Keeps the system bars in step with a hidden flag while the browser fragment's view is resumed.
 * Each new value updates the shared hiddenOverPages, adds or removes the HideAgainListener under
 * one key, and hides or shows the bars unless the window is full screen. Leaving the resumed state
 * cancels collection and restores the bars.
 */
package org.mozilla.fenix.dejavu.browser

import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import mozilla.components.concept.engine.EngineView
import org.mozilla.fenix.browser.BrowserFragment

internal class HideSystemBarsOverPagesBlock(
    private val fragment: BrowserFragment,
    private val hidden: StateFlow<Boolean>,
    private val engineView: EngineView,
    private val window: Window,
    private val hideAgain: HideAgainListener
) {
    /**
     * Suspends until the view lifecycle is destroyed and restarts collection on each resume, so it
     * needs its own coroutine.
     */
    suspend fun begin() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            try {
                hidden.collect {
                    // Checks the shared hiddenOverPages, which the finally block resets, so a
                    // replayed true after a resume is applied again.
                    if (it == hiddenOverPages) return@collect
                    hiddenOverPages = it

                    if (it) {
                        engineView.addWindowInsetsListener("dejavu_system_bars", hideAgain)
                    }

                    if (!it) {
                        engineView.removeWindowInsetsListener("dejavu_system_bars")
                    }

                    // The listener change above still happens in full screen; only the direct hide
                    // or show is skipped.
                    if (isFullScreen(window)) return@collect
                    if (it) hideSystemBars(window) else {
                        val controller = WindowInsetsControllerCompat(
                            window, window.decorView
                        )

                        controller.show(WindowInsetsCompat.Type.systemBars())
                    }
                }
            } finally {
                // Restore the bars when leaving the resumed state while they were hidden
                if (hiddenOverPages) {
                    hiddenOverPages = false
                    engineView.removeWindowInsetsListener("dejavu_system_bars")

                    if (!isFullScreen(window)) {
                        val controller = WindowInsetsControllerCompat(
                            window, window.decorView
                        )

                        controller.show(WindowInsetsCompat.Type.systemBars())
                    }
                }
            }
        }
    }
}
