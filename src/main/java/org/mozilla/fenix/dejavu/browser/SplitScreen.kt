/*
 * Switches the selected tab, with a separate path when the target is the tab shown in the active
 * split pane. In that case it captures thumbnails of both engine views, records their on-screen
 * rectangles, and passes them to the split feature's focusSelect. In every other case it selects
 * the tab through the tab use cases and then runs afterFocus. If the tab is already selected, only
 * afterFocus runs.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.mozilla.fenix.ext.application

object SplitScreen {

    /** The split currently shown, or null. */
    var shown: ShownSplit? by mutableStateOf<ShownSplit?>(null)

    fun focus(context: Context, tabId: String, afterFocus: () -> Unit) {
        val store = context.application.components.core.store
        val selected = store.state.selectedTabId
        if (selected == tabId) {
            afterFocus()
            return
        }
        // The thumbnail path applies only when a pane exists and shows exactly this tab.
        val feature = SplitPanes.active
        if (feature != null && feature.pane != null && feature.shownTabId == tabId) {
            val pane = feature.pane ?: return
            val mainParams = feature.swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams
            // Edges come from margins plus size; for example, leftMargin 540 and width 540 give
            // left 540 and right 1080.
            val mainRect = PixelRect(
                mainParams.leftMargin,
                mainParams.topMargin,
                mainParams.width + mainParams.leftMargin,
                mainParams.height + mainParams.topMargin,
            )
            val paneParams = pane.layoutParams as CoordinatorLayout.LayoutParams
            val paneRect = PixelRect(
                paneParams.leftMargin,
                paneParams.topMargin,
                paneParams.width + paneParams.leftMargin,
                paneParams.height + paneParams.topMargin,
            )
            // Slot 0 is the main view and slot 1 is the pane; a slot stays null if its capture
            // failed or had not returned when select ran.
            val bitmaps = arrayOfNulls<Bitmap>(2)
            var remaining = 2
            var switched = false

            // Runs once, either when both thumbnails are in or when the timeout fires.
            fun select() {
                // Both the timeout and the last thumbnail call select, so this flag keeps
                // focusSelect to a single call.
                if (switched) return
                switched = true
                feature.focusSelect(tabId, afterFocus, bitmaps, mainRect, paneRect)
            }

            fun pictured(index: Int, bitmap: Bitmap?) {
                bitmaps[index] = bitmap
                remaining--
                if (remaining == 0) select()
            }

            // After 150 ms the switch goes ahead with whatever thumbnails have arrived.
            feature.browserLayout.postDelayed({ select() }, 150L)
            // A throwing capture counts as a null thumbnail, so remaining can still reach zero.
            runCatching {
                feature.mainEngineView.captureThumbnail { pictured(0, it) }
            }.onFailure { pictured(0, null) }
            runCatching {
                pane.engineView.captureThumbnail { pictured(1, it) }
            }.onFailure { pictured(1, null) }
        } else {
            context.application.components.useCases.tabsUseCases.selectTab(tabId)
            afterFocus()
        }
    }

}
