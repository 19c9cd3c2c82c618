package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.clearAndSetSemantics
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.menu.DejavuActionsBar

/**
 * Draws the browser bars inside the window insets, laid out by BarsLayout; the tab state fills the
 * address bar preview. They slide in from their edge as [action]'s progress goes from 0 to 1.
 */
class BrowserBarsPanel(
    private val insets: WindowInsets,
    private val layout: BarsLayout,
    private val action: () -> Float,
    private val state: TabSessionState,
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit =
        // Semantics are cleared so the bars shown here are not exposed to accessibility.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(insets)
                    .clearAndSetSemantics {},
            contentAlignment = Alignment.TopStart,
        ) {
            // Glass variant of the current color scheme
            MaterialTheme(colorScheme = DejavuToolbar.glass(MaterialTheme.colorScheme)) {
                // Address bar either at the bottom or at the top below the status bar.
                if (layout.addressBarAtBottom) {
                    // Bottom-anchored bars pass false to BarOffsetLayout; only the top address bar
                    // passes true.
                    Box(
                        modifier = Modifier.align(Alignment.BottomCenter).layout(BarOffsetLayout(action, false)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The bottom address bar is wrapped in BelowPages; the top one is not.
                        BelowPages { DejavuAddressBarPreview(state) }
                    }
                } else {
                    Box(
                        modifier =
                            Modifier.align(Alignment.TopCenter).layout(BarOffsetLayout(action, true)).statusBarRoomPadding(),
                        contentAlignment = Alignment.TopStart,
                    ) { DejavuAddressBarPreview(state) }
                }
            }

            // This sits outside the glass MaterialTheme, so the actions bar keeps the surrounding
            // color scheme.
            if (layout.hasActionsBar) {
                // With the address bar also at the bottom, both boxes align BottomCenter; this
                // later child draws over it.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter).layout(BarOffsetLayout(action, false)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The click callback is a no-op in this panel.
                    DejavuActionsBar({}, text)
                }
            }
        }
}
